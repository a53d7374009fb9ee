package auth.options;

import api.ApiDefinition;

import common.ObjectUtils;

import java.util.Arrays;

public final class ApiOptions implements ApiDefinition.ApiOptionsInterface{

    /**
     * Shared instance for callers that need no custom options.
     */
    public static final ApiOptions DEFAULT_INSTANCE = new ApiOptions();

    @Override
    public boolean equals(Object o){
        if (o == this) return true;

        if (!(o instanceof ApiOptions)) return false;

        return ObjectUtils.equal(null, null)
                &&  ObjectUtils.equal(null, null)
                &&  ObjectUtils.equal(null, null)
                &&  ObjectUtils.equal(null, null)
                &&  ObjectUtils.equal(null, null);
    }

    @Override
    public int hashCode() {
        // Built only from constants, so every instance has the same hash.
        return Arrays.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
