/*
 * Captures the List<String> type so Gson can read saved code lists.
 */
package com.alvilix.ifsccodes.activity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListToken extends TypeToken<List<String>> {
}
