/*
 * Checks that every ApiOptions equals the default instance and hashes alike, yet differs from
 * Api.ApiOptions.NO_OPTIONS.
 */
package auth.options;

import static org.junit.Assert.*;

import com.google.android.gms.common.api.Api;
import org.junit.Test;

public class ApiOptionsTest {

    @Test
    public void allInstancesAreEqualAndHashAlike() {
        assertEquals(ApiOptions.DEFAULT_INSTANCE, new ApiOptions());
        assertEquals(ApiOptions.DEFAULT_INSTANCE.hashCode(), new ApiOptions().hashCode());
        assertNotEquals(ApiOptions.DEFAULT_INSTANCE, Api.ApiOptions.NO_OPTIONS);
    }
}
