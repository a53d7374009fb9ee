package core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that share no other parent.
 */
public class BaseActivity extends AppCompatActivity {
}
