/*
 * Lets the user gather up to five image files for one material type and pass their paths on to the
 * next screen. onCreate first wires the click handlers. Then initListener reads the type from the
 * launching Intent and prepares a reusable Intent, and only after that does initView, which needs
 * the type, build the photo grid. Grid taps either start the picker, once the storage permission
 * is granted, or preview the chosen photos. Both return through onActivityResult, which updates
 * photoPaths and rebinds the adapter, while the next and example buttons send the shared Intent to
 * different screens.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.UploadPhotoAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DisclaimerDialog;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

@Deprecated
public class UploadActivity extends BaseActivity {

    @BindView(R.id.example_pic_ll)
    LinearLayout examplePicLl;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.re_click_tv)
    TextView reClickTv;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.main_page)
    FrameLayout mainPage;
    @BindView(R.id.disclaimer_ll)
    LinearLayout disclaimerLl;
    /**
     * Paths of the chosen images in display order. The grid adapter reads this same list, so
     * replacing the list object needs a new adapter, as onActivityResult does. Its size also caps
     * the picker: with 2 paths, at most 3 more may be picked.
     */
    public ArrayList<String> photoPaths;
    public UploadPhotoAdapter photoAdapter;

    /**
     * Request code passed to requestPermissions and matched again in handlePermissionResult;
     * results with any other code are ignored there.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 10;
    /**
     * A single Intent is reused for every launch from this screen. It keeps the choose_type extra
     * from initListener and gathers further extras, and each click sets its target class before
     * starting it.
     */
    private Intent intent;
    /**
     * Material type from the launching Intent's choose_type extra; it selects the example picture
     * set and is forwarded to the next screen.
     */
    private String chooseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);
        requestTag = ServerUrls.baseApiUrl;
        showLoadingDialog();
        // initListener must run before initView, since initView reads chooseType, which only
        // initListener assigns.
        initData();
        initListener();
        initView();
        // The network is checked once here. If it is down, only the reload button on the error
        // page can bring back the main page.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mainPage.setVisibility(View.VISIBLE);
            networkErrorPage.setVisibility(View.GONE);
        } else {
            mainPage.setVisibility(View.GONE);
            networkErrorPage.setVisibility(View.VISIBLE);
            showLongToast(ServerUrls.networkErrorMessage);
        }
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(chooseType);
        // For this one type value the example-picture row is hidden, so its click handler cannot
        // be reached.
        if (chooseType.equals("其他")) {
            examplePicLl.setVisibility(View.GONE);
        }
        photoPaths = new ArrayList<>();
        photoAdapter = new UploadPhotoAdapter(photoPaths, this);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below photoPaths.size() are existing photos; the position equal to the
                // size is the cell after the last photo, which opens the picker.
                if (position == photoPaths.size()) {//浏览图片
                    openPhotoPicker();
                } else {//预览已选图片
                    // The preview gets the whole list and starts at the tapped photo; its result
                    // comes back with PhotoPreview.REQUEST_CODE.
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setCurrentItem(position)
                            .start(UploadActivity.this);
                }
            }
        });
    }

    @Override
    public void initData() {
        nextTv.setOnClickListener(this);
        examplePicLl.setOnClickListener(this);
        reClickTv.setOnClickListener(this);
        disclaimerLl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取当前选择的图片
        if ((resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) || requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (requestCode == PhotoPicker.REQUEST_CODE) {//只添加非空文件
                    File file;
                    // Appends rather than replaces, so newly picked photos follow those already
                    // held. File.length() is 0 for missing or empty files, and those paths are
                    // dropped.
                    for (int i = 0; i < photos.size(); i++) {
                        file =new File(photos.get(i));
                        if(file.length()>0) {
                            photoPaths.add(photos.get(i));
                        }
                    }
                } else {//预览图片时,返回的是删除后的集合
                    photoPaths = photos;
                }
                // A fresh adapter is bound because photoPaths may now be a different list object
                // from the one the old adapter holds.
                photoAdapter = new UploadPhotoAdapter(photoPaths, this);
                gridView.setAdapter(photoAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.disclaimer_ll://免责声明
                new DisclaimerDialog(UploadActivity.this);
                break;
            case R.id.next_tv://下一步
                // An empty list stops navigation with a toast. Otherwise the paths go as the imgs
                // extra, alongside the choose_type extra already on the intent.
                if (photoPaths.size() == 0) {
                    showLongToast("请至少上传一张图片");
                } else {
                    // The class is set again because the example-picture click may have pointed
                    // the shared intent at ImgActivity.
                    intent.setClass(UploadActivity.this, MaterialSpecificationsActivity.class);
                    intent.putExtra("imgs", photoPaths);
                    startActivity(intent);
                }
                break;
            case R.id.example_pic_ll://实例图
                intent.setClass(UploadActivity.this, ImgActivity.class);
                // Only the six listed types start the example screen; any other value leaves the
                // intent retargeted but starts nothing. Each case puts the same string it matched
                // as the type extra.
                switch (chooseType) {
                    case "水台":
                        intent.putExtra("type", "水台");
                        startActivity(intent);
                        break;
                    case "辅料":
                        intent.putExtra("type", "辅料");
                        startActivity(intent);
                        break;
                    case "鞋底":
                        intent.putExtra("type", "鞋底");
                        startActivity(intent);
                        break;
                    case "面料":
                        intent.putExtra("type", "面料");
                        startActivity(intent);
                        break;
                    case "鞋跟":
                        intent.putExtra("type", "鞋跟");
                        startActivity(intent);
                        break;
                    case "饰扣":
                        intent.putExtra("type", "饰扣");
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.re_click_tv://重新加载
                // Rechecks connectivity; on success the main page is shown again without reloading
                // any data.
                if (NetworkUtils.isNetworkAvailable(UploadActivity.this)) {
                    mainPage.setVisibility(View.VISIBLE);
                    networkErrorPage.setVisibility(View.GONE);
                } else {
                    showLongToast(ServerUrls.networkErrorMessage);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        chooseType = getIntent().getStringExtra("choose_type");
        intent = new Intent();
        intent.setClass(UploadActivity.this, MaterialSpecificationsActivity.class);
        intent.putExtra("choose_type", chooseType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 处理权限结果
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //当用户给应用授权存储权限时
                PhotoPicker.builder()
                        .setPhotoCount(5 - photoPaths.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .start(UploadActivity.this, PhotoPicker.REQUEST_CODE);
            } else {
                showLongToast(getString(R.string.zmd_permiss_no_allow));
            }
        }
    }

    /**
     * Requests only WRITE_EXTERNAL_STORAGE. When it is missing, the picker opens later from
     * handlePermissionResult; otherwise it opens right away. Both paths use the same limit of five
     * minus the photos already held, for example 5 - 4 = 1.
     */
    private void openPhotoPicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//权限没有授予 写文件权限没有，读文件权限一定没有
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
        } else {//已经获取权限
            // Up to five photos may be chosen in total.
            PhotoPicker.builder()
                    .setPhotoCount(5 - photoPaths.size())
                    .setShowCamera(true)
                    .setShowGif(true)
                    .start(this, PhotoPicker.REQUEST_CODE);
        }
    }
}
