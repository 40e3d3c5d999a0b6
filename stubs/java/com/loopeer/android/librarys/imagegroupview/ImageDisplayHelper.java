// Stand-in for the image-group library's ImageDisplayHelper (the library is not served): shows an
// image in a Fresco SimpleDraweeView; an empty url or a null Uri shows none.
package com.loopeer.android.librarys.imagegroupview;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageDisplayHelper {

    public static void displayImage(SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Decodes the image at about width x height pixels, which keeps big local photos cheap. */
    public static void displayImage(SimpleDraweeView view, Uri uri, int width, int height) {
        if (uri == null) {
            view.setImageURI(null);
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build())
                .build());
    }
}
