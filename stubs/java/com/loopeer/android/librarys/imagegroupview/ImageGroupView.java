// Stand-in for the image-group library's ImageGroupView (the library is not served): a grid of the
// picked local photos followed by an add button, written from the app's calls. The add button asks
// the OnAddButtonClickListener first (false stops it), then runs the OnCustomClickListener if one is
// set, or else shows GetImageDialogFragment (camera 2003 / gallery 2001). Tapping a photo opens
// ImageScaleActivity, whose delete answers with 2004. The host forwards those results to
// onParentResult. The app's screens upload one photo, so the grid holds one.
package com.loopeer.android.librarys.imagegroupview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageGroupView extends ViewGroup {

    private static final int COLUMNS = 4;
    private static final int MAX_PHOTOS = 1;
    private static final int REQUEST_DELETE = 2004;

    public interface OnAddButtonClickListener {
        boolean onAddButtonClick();
    }

    public interface OnCustomClickListener {
        void onCustomClick();
    }

    private final ArrayList<String> mLocalUrls = new ArrayList<>();
    private final TextView mAddButton;
    private final int mSpacing;
    private OnAddButtonClickListener mOnAddButtonClickListener;
    private OnCustomClickListener mOnCustomClickListener;
    private FragmentManager mFragmentManager;
    private String mUnionKey;

    public ImageGroupView(Context context) {
        this(context, null);
    }

    public ImageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
        mAddButton = new TextView(context);
        mAddButton.setText("+ 添加图片");
        mAddButton.setGravity(Gravity.CENTER);
        mAddButton.setTextColor(Color.parseColor("#666666"));
        mAddButton.setBackgroundColor(Color.parseColor("#EEEEEE"));
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick();
            }
        });
        updateViews();
    }

    public void setOnAddButtonClickListener(OnAddButtonClickListener listener) {
        mOnAddButtonClickListener = listener;
    }

    public void setOnCustomClickListener(OnCustomClickListener listener) {
        mOnCustomClickListener = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** The key of the account whose photos these are. */
    public void setUnionKey(String unionKey) {
        mUnionKey = unionKey;
    }

    public void setLocalPhotos(ArrayList<String> localUrls) {
        mLocalUrls.clear();
        mLocalUrls.addAll(localUrls);
        updateViews();
    }

    /** The file paths of the photos shown, in order. */
    public ArrayList<String> getLocalUrls() {
        return mLocalUrls;
    }

    /** Takes a result the host got: a gallery pick (2001), a camera photo (2003) or deletions (2004). */
    public void onParentResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        if (requestCode == GetImageDialogFragment.REQUEST_GALLERY && data.getData() != null) {
            addPhoto(ImageUtils.getPathOfPhotoByUri(getContext(), data.getData()));
        } else if (requestCode == GetImageDialogFragment.REQUEST_CAMERA && data.getStringExtra("extra_photo_url") != null) {
            addPhoto(Uri.parse(data.getStringExtra("extra_photo_url")).getPath());
        } else if (requestCode == REQUEST_DELETE) {
            ArrayList<Integer> positions = (ArrayList<Integer>) data.getSerializableExtra(ImageScaleActivity.EXTRA_POSITION);
            if (positions != null) {
                Collections.sort(positions, Collections.reverseOrder());
                for (int position : positions) {
                    if (position < mLocalUrls.size()) {
                        mLocalUrls.remove(position);
                    }
                }
                updateViews();
            }
        }
    }

    private void addPhoto(String path) {
        if (path != null && mLocalUrls.size() < MAX_PHOTOS) {
            mLocalUrls.add(path);
            updateViews();
        }
    }

    private void onAddClick() {
        if (mOnAddButtonClickListener != null && !mOnAddButtonClickListener.onAddButtonClick()) {
            return;
        }
        if (mOnCustomClickListener != null) {
            mOnCustomClickListener.onCustomClick();
        } else if (mFragmentManager != null) {
            new GetImageDialogFragment.Builder(mFragmentManager).show();
        }
    }

    private void updateViews() {
        removeAllViews();
        for (int i = 0; i < mLocalUrls.size(); i++) {
            final int position = i;
            final Uri uri = Uri.fromFile(new File(mLocalUrls.get(i)));
            SimpleDraweeView photo = new SimpleDraweeView(getContext());
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageScaleActivity.class)
                            .putExtra("image_local_url", uri)
                            .putExtra("extra_image_is_local", true)
                            .putExtra(ImageScaleActivity.EXTRA_POSITION, position);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.startActivityForResult(intent, REQUEST_DELETE);
                    }
                }
            });
            addView(photo);
            int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            ImageDisplayHelper.displayImage(photo, uri, size, size);
        }
        if (mLocalUrls.size() < MAX_PHOTOS) {
            addView(mAddButton);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * mSpacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
