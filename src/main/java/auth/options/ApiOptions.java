/*
 * API options object with no fields, used through one shared default instance.
 */
package auth.options;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ApiOptions implements Api.ApiOptions{

    public static final ApiOptions DEFAULT_INSTANCE = new ApiOptions();

    @Override
    public boolean equals(Object o){
        if (o == this) return true;

        if (!(o instanceof ApiOptions)) return false;

        // Every compared pair is null, so any two ApiOptions instances are equal.
        return Objects.equal(null, null)
                &&  Objects.equal(null, null)
                &&  Objects.equal(null, null)
                &&  Objects.equal(null, null)
                &&  Objects.equal(null, null);
    }

    @Override
    public int hashCode() {
        // The hash comes from a fixed array, so every instance hashes the same, which keeps
        // hashCode consistent with equals.
        return Arrays.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
