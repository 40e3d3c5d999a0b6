// Stand-in for the image-group library's GetImageDialogFragment (the library is not served): asks
// whether to take a photo or pick one. The positive choice runs its listener, or else starts
// UserCameraActivity for request 2003; the negative one runs its listener, or else opens the gallery
// for request 2001. Both requests are started from the host activity, which gets the result.
package com.loopeer.android.librarys.imagegroupview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

public class GetImageDialogFragment extends DialogFragment {

    static final int REQUEST_GALLERY = 2001;
    static final int REQUEST_CAMERA = 2003;

    public interface ClickListener {
        void click();
    }

    private ClickListener mPositiveListener;
    private ClickListener mNegativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (mPositiveListener != null) {
                                mPositiveListener.click();
                            } else {
                                getActivity().startActivityForResult(
                                        new Intent(getActivity(), UserCameraActivity.class), REQUEST_CAMERA);
                            }
                        } else if (mNegativeListener != null) {
                            mNegativeListener.click();
                        } else {
                            getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public static class Builder {

        private final FragmentManager mFragmentManager;
        private final GetImageDialogFragment mFragment = new GetImageDialogFragment();

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setPositiveListener(ClickListener listener) {
            mFragment.mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(ClickListener listener) {
            mFragment.mNegativeListener = listener;
            return this;
        }

        public GetImageDialogFragment show() {
            mFragment.show(mFragmentManager, "get_image");
            return mFragment;
        }
    }
}
