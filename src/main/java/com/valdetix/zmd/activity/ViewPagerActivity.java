/*
 * Shows a full-screen, swipeable pager over a JSON array of image paths taken from the Intent,
 * with save and share actions for the page on show. onCreate parses the extras, finishes early
 * when no images are available, and attaches the adapter, which builds one zoomable PhotoView per
 * page. Remote URLs lose any "?x-oss" suffix and load either directly through ImageLoader or, when
 * watermarking is on, as a Glide bitmap that applyWatermark stamps and caches per page index in
 * bitmapCache. The dialog from showShareDialog reads position and bitmapCache to pick the image
 * for the current page. A save first checks the write permission, and when the permission must be
 * requested, pendingBitmap holds the bitmap until onRequestPermissionsResult resumes the save.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.dialog.WebViewDialog;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ImageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ViewPagerActivity extends AppCompatActivity {

    @BindView(R.id.current_img)
    TextView currentImg;
    @BindView(R.id.total_img)
    TextView totalImg;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.line_tv)
    TextView lineTv;
    @BindView(R.id.choose_iv)
    ImageView chooseIv;
    /**
     * Only whether it is null matters: any non-null "webView" extra makes the adapter hide the
     * page counter views.
     */
    private String webView;
    /**
     * Zero-based index of the page on show; taken from the Intent, updated by onPageSelected, and
     * read by getImageUrl and the save and share handlers.
     */
    private int position;
    /**
     * 图片字符串
     */
    private JSONArray imageArray;

    /**
     * Keyed by page index and filled only by applyWatermark, so it stays empty unless watermarking
     * is on; entries stay for the life of the activity.
     */
    private HashMap<Integer, Bitmap> bitmapCache; // 缓存水印的图片
    /**
     * True when either watermark extra is set; watermarkCenter also implies it and picks the logo
     * resource and the centred stamping style.
     */
    private boolean watermark;
    private boolean watermarkCenter;
    /**
     * Set by the save handler when the bitmap came from bitmapCache, so saveBitmap does not stamp
     * an already watermarked image a second time.
     */
    private boolean bitmapCached;

    /**
     * Request code that handlePermissionResult matches before resuming a pending save.
     */
    private static final int WRITE_PERMISSION_REQUEST = 10;
    private Bitmap pendingBitmap;                 // 记录需要执行的保存图片的Bitmap,在获取权限后可以继续执行该任务

    /**
     * Only errors are reported: a non-empty error message is shown as a long toast, while start,
     * result and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(t.getMessage())) {
                    BaseApplication.getInstance().showLongToast(ViewPagerActivity.this, t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        // Starting with an empty array means a failed parse below still leaves a non-null array
        // for the length check.
        imageArray = new JSONArray();
        chooseIv.setVisibility(View.VISIBLE);
        try {
            if (getIntent() != null) {
                // A missing "imgs" extra concatenates to the text "null", which is not an array
                // and throws JSONException; the array then stays empty, and position and the
                // watermark flags keep their defaults because they are read after this parse.
                imageArray = new JSONArray("" + getIntent().getStringExtra("imgs"));
                position = getIntent().getIntExtra("position", 0);
                // 水印类型
                watermark = getIntent().getBooleanExtra("watermark", false);
                watermarkCenter = getIntent().getBooleanExtra("watermark_center", false);
                // The centred style is a form of watermarking, so it turns the general flag on as
                // well.
                if (watermarkCenter) {
                    watermark = true;
                }
                webView = getIntent().getStringExtra("webView");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ends the activity on missing, unparseable or empty data before the adapter is attached,
        // so the adapter never sees zero pages.
        if (imageArray == null || imageArray.length() == 0) {
            BaseApplication.getInstance().showLongToast(this, "数据异常，请稍后重试");
            finish();
            return;
        }

        // Created only after the early return, so the adapter and dialog code can rely on it being
        // non-null.
        bitmapCache = new HashMap<>();

        // The counter is one-based: position 0 of a 5-item array shows 1 and 5.
        currentImg.setText("" + (position + 1));
        totalImg.setText("" + imageArray.length());
        pager = findViewById(R.id.pager);
        float density = getResources().getDisplayMetrics().density;
        // 15 dp gap between pages converted to pixels; at density 2.0 this gives 30 px.
        pager.setPageMargin((int) (15 * density));
        pager.setAdapter(adapter);
        // Must follow setAdapter, since the pager can only jump to a page once it knows the page
        // count.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the field in step with the visible page; getImageUrl and the cache lookups
                // in the dialog depend on it.
                currentImg.setText("" + (position + 1));
                ViewPagerActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        chooseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        backLl.setOnClickListener(view -> goBack(view));

        Log.v("cdy", getLocalClassName());
    }

    /**
     * A field initializer that runs before onCreate, but getCount reads imageArray only once the
     * adapter is attached in onCreate, after parsing.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the PhotoView that instantiateItem added and returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageArray.length();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh zoomable view per page; enable() turns on its gesture zoom.
            PhotoView photoView = new PhotoView(ViewPagerActivity.this);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = imageArray.optString(position);
            // Counter visibility is reapplied on every page creation; any non-null webView extra
            // hides all three views.
            if (webView != null) {
                currentImg.setVisibility(View.GONE);
                totalImg.setVisibility(View.GONE);
                lineTv.setVisibility(View.GONE);
            } else {
                currentImg.setVisibility(View.VISIBLE);
                totalImg.setVisibility(View.VISIBLE);
                lineTv.setVisibility(View.VISIBLE);
            }
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(path)) {
                try {
                    // A string starting with "http" is treated as a URL; every other non-empty
                    // string is treated as a local file path.
                    if (path.startsWith("http")) {
                        // Everything from "?x-oss" to the end is cut off, so "a.jpg?x-oss-resize"
                        // becomes "a.jpg"; getImageUrl applies the same rule so loads and saves
                        // use one key.
                        if (path.indexOf("?x-oss") != -1) {
                            String ossCtrl = path.substring(path.indexOf("?x-oss"));
                            path = path.replace(ossCtrl, "");
                        }
                        // Watermarked pages need the decoded bitmap so it can be stamped and
                        // cached; plain pages go through ImageLoader, whose disk cache the save
                        // handler later reads.
                        if (watermark) {
                            GlideUtil.withFragmentActivity(ViewPagerActivity.this)
                                    .asBitmap()
                                    .load(path)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Uses the position captured for this page, so the
                                            // cache entry lands under the right index even if the
                                            // user has since swiped away.
                                            applyWatermark(resource, photoView, position);
                                        }
                                    });
                        } else {
                            ImageLoader.getInstance().displayImage(path, photoView, ImageOptions.plainOptions);
                        }
                    } else {
                        // Local paths skip both the suffix stripping and the watermark and are
                        // loaded straight from the file.
                        File file = new File(path);
                        GlideUtil.withFragmentActivity(ViewPagerActivity.this).load(file).into(photoView);
                    }
                } catch (Exception e) {
                }
            }

            // Added even when the path is empty or loading threw, so every page index still has a
            // view.
            container.addView(photoView);
            // A long press opens the same dialog as the header icon; returning false leaves the
            // event unconsumed.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showShareDialog();
                    return false;
                }
            });
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == object;
        }
    };

    /**
     * Stamps the logo or the plain mark, chosen by watermarkCenter, through addCenteredWatermark,
     * then caches the result under the page index so save and share reuse the stamped image rather
     * than the raw download.
     */
    private void applyWatermark(Bitmap bitmap, ImageView imageView, int position) {
        Bitmap tmpBitmap = CommonUtils.addCenteredWatermark(bitmap, watermarkCenter ? BitmapFactory.decodeResource(getResources(), R.mipmap.zmd_mark_logo) : BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_mark), this, watermarkCenter);
        bitmapCache.put(position, tmpBitmap);
        imageView.setImageBitmap(tmpBitmap);
    }

    /**
     * Only the storage request is handled; its single permission means grantResults[0] is the only
     * result to check.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_PERMISSION_REQUEST) {
            // An empty result, as from a cancelled request, counts as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the save that was deferred while the permission prompt was shown.
                saveBitmap(pendingBitmap);
            } else {
                BaseApplication.getInstance().showLongToast(ViewPagerActivity.this, getString(R.string.zmd_permiss_no_allow));
            }
        }
    }

    /**
     * Returns the current page's entry with any "?x-oss" suffix removed; optString gives an empty
     * string for an index outside the array, which the callers treat as nothing to do.
     */
    private String getImageUrl() {
        String path;
        path = imageArray.optString(position);
        if (path.indexOf("?x-oss") != -1) {
            String ossCtrl = path.substring(path.indexOf("?x-oss"));
            path = path.replace(ossCtrl, "");
        }
        return path;
    }

    /**
     * Saves at once when the permission is held; otherwise it only starts the request, and the
     * save continues from handlePermissionResult with pendingBitmap.
     */
    private void saveBitmapWithPermission(Bitmap saveBitmap) {
        int hasPermission = ContextCompat.checkSelfPermission(ViewPagerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ViewPagerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST);
        } else {
            saveBitmap(saveBitmap);
        }
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * Stamps with addWatermark only when watermarking is on and the bitmap did not come from
     * bitmapCache; an empty file name from saveBitmapToFile means nothing was saved, so no toast
     * or broadcast follows.
     */
    private void saveBitmap(Bitmap bitmap) {
        String fileName;
        if (watermark && !bitmapCached)
            fileName = CommonUtils.saveBitmapToFile(CommonUtils.addWatermark(bitmap, watermarkCenter ? BitmapFactory.decodeResource(getResources(), R.mipmap.zmd_mark_logo) : BitmapFactory.decodeResource(getResources(), R.mipmap.icon_water_mark), ViewPagerActivity.this));
        else
            fileName = CommonUtils.saveBitmapToFile(bitmap);

        if (!TextUtils.isEmpty(fileName)) {
            BaseApplication.getInstance().showLongToast(ViewPagerActivity.this, "图片已保存至/miDou/文件夹");
            // From API 19 the single saved file is scanned into the media store; older versions
            // get a mount broadcast for the whole folder.
            if (Build.VERSION.SDK_INT >= 19) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/miDou")));
            }

        }
    }

    /**
     * Builds a new dialog on each call and wires three actions that all work on the page at
     * position: save, share to WEIXIN, and share to WEIXIN_CIRCLE.
     */
    private void showShareDialog() {
        final WebViewDialog dialog = new WebViewDialog(ViewPagerActivity.this);
        dialog.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bitmap bitmap = null;
                String path = getImageUrl();
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(path)) {
                    return;
                }
                // Reset on every save so a cache hit from an earlier save cannot suppress
                // watermarking of a raw bitmap now.
                bitmapCached = false;
                if (path.startsWith("http")) {
                    // The cached stamped bitmap is preferred for URLs, because the ImageLoader
                    // disk file holds the unstamped download.
                    if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isMapEmpty(bitmapCache)) {
                        bitmap = bitmapCache.get(position);
                        if (bitmap != null)
                            bitmapCached = true;
                    }
                    if (bitmap == null) {
                        // Falls back to the file ImageLoader stored on disk for this URL.
                        bitmap = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(path).getPath());
                    }
                } else {
                    // try-with-resources closes the stream; any read or decode failure leaves
                    // bitmap null and ends at the check below.
                    try (FileInputStream in = new FileInputStream(path)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                    }
                }
                // Nothing is saved, and no message is shown, when no usable bitmap was obtained.
                if (bitmap == null || bitmap.getByteCount() == 0) {
                    return;
                }

                // Stored before the permission check so the permission result callback can finish
                // the save.
                pendingBitmap = bitmap;
                saveBitmapWithPermission(bitmap);
            }
        });
        // Image source order: cached stamped bitmap for a URL, then the URL itself, or the file
        // for a local path.
        dialog.setShareFriendListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                UMImage image = null;
                String path = getImageUrl();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("http")) {
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isMapEmpty(bitmapCache)) {
                            Bitmap bitmap = bitmapCache.get(position);
                            if (bitmap != null)
                                image = new UMImage(ViewPagerActivity.this, bitmap);
                        }
                        if (image == null)
                            image = new UMImage(ViewPagerActivity.this, path);
                    } else {
                        File file = new File(path);
                        image = new UMImage(ViewPagerActivity.this, file);
                    }
                }
                // An empty path leaves no image, so no share is started.
                if (image == null) {
                    return;
                }
                new ShareAction(ViewPagerActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener).share();
            }
        });
        // Same image choice as the friend share, but sent to the WEIXIN_CIRCLE platform.
        dialog.setShareFriendCircleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                UMImage image = null;
                String path = getImageUrl();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("http")) {
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isMapEmpty(bitmapCache)) {
                            Bitmap bitmap = bitmapCache.get(position);
                            if (bitmap != null)
                                image = new UMImage(ViewPagerActivity.this, bitmap);
                        }
                        if (image == null) {
                            image = new UMImage(ViewPagerActivity.this, path);
                        }
                    } else {
                        File file = new File(path);
                        image = new UMImage(ViewPagerActivity.this, file);
                    }
                }
                if (image == null) {
                    return;
                }
                new ShareAction(ViewPagerActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(shareListener).share();
            }
        });
    }

    private ViewPager pager;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base call runs first so any fragment or framework handling still happens before the
        // local request code is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

}
