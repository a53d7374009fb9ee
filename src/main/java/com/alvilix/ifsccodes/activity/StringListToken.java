package com.alvilix.ifsccodes.activity;

import java.util.List;

import q6.a_2;

/**
 * Its concrete type argument gives onResume the List<String> type to read saved codes as.
 */
public final class StringListToken extends a_2<List<String>> {
}
