/*
 * Converts a resource of one type into a resource of another using load options.
 */
package image.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {


    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
