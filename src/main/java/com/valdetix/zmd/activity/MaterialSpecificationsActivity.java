/*
 * Collects the detailed specification of one material type and turns it into an order. The type
 * name from the launching intent picks a code, default values and unit options, and the matching
 * entry of a JSON type table becomes one input row per field; that table is read from external
 * storage, or from the bundled asset when the file is nearly empty. Choosing a value in a select
 * row can insert a dependent row beneath it, and materialItems holds each row's JSON at the same
 * index as its view, so every insert or removal changes both together. On submit the rows are
 * validated and written into one JSON object. Photos are then uploaded one at a time, each upload
 * callback starting the next, and the order is posted to save.action after the last one unless
 * picture paths came with the intent. onCreate must run initData, initListener and initView in
 * that order, because initView reads the type, code and list that initListener sets up.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.MaterialFormAdapter;
import com.valdetix.zmd.adapter.UploadPhotoAdapter;
import com.valdetix.zmd.adapter.information.PhotoAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.DisclaimerDialog;
import com.valdetix.zmd.dialog.GuideDialog;
import com.valdetix.zmd.model.orderModel.CommitZOrderResultModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.ImageCompressor;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选材类型的二级详细选项
 */

public class MaterialSpecificationsActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.example_pic_ll)
    LinearLayout examplePicLl;
    @BindView(R.id.input_color_ll)
    LinearLayout inputColorLl;
    @BindView(R.id.choose_purpose_ll)
    LinearLayout choosePurposeLl;
    @BindView(R.id.purpose_tv)
    TextView purposeTv;

    @BindView(R.id.choose_unit_ll)
    LinearLayout chooseUnitLl;

    @BindView(R.id.unit_tv)
    TextView unitTv;

    /**
     * Free-text unit, made visible only for the 其他 type. On submit the unit is read from here
     * whenever unitTv is GONE, and from unitTv otherwise.
     */
    @BindView(R.id.unit_et)
    EditText unitEt;

    @BindView(R.id.number_et)
    EditText numberEt;

    @BindView(R.id.remark_et)
    EditText remarkEt;

    /**
     * Toggled by taps anywhere on acceptSimilarLl, and sent on submit as similar = 1 when checked
     * and 0 when not.
     */
    @BindView(R.id.accept_similar_check)
    CheckBox acceptSimilarCheck;

    @BindView(R.id.accept_similar_ll)
    LinearLayout acceptSimilarLl;

    @BindView(R.id.next_tv)
    TextView nextTv;

    /**
     * Observed by onLayoutChange, which treats a large enough move of its bottom edge as the soft
     * keyboard opening or closing.
     */
    @BindView(R.id.main_page)
    LinearLayout mainPage;

    @BindView(R.id.textView2)
    TextView textView2;

    @BindView(R.id.upload_prompt_tv)
    TextView uploadPromptTv;

    /**
     * Its adapter is built over materialItems, the same list that backs the rows in
     * materialTypeLinearlayout. Its item clicks only update selectedIndex.
     */
    @BindView(R.id.material_type_list_view)
    ListViewForScrollView materialTypeListView;
    /**
     * Holds one inflated row per specification field, and child i always describes materialItems
     * entry i. Rows inserted by a picker choice carry their JSON as the view tag, while rows built
     * from the base type carry no tag.
     */
    @BindView(R.id.material_type_linearlayout)
    LinearLayout materialTypeLinearlayout;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridViewForScrollView;
    @BindView(R.id.color_et)
    EditText colorEt;
    @BindView(R.id.input_color_vertical_line)
    View inputColorVerticalLine;

    /**
     * 选中的类型索引
     */
    private int selectedIndex = 0;
    /**
     * 选中的类型代码
     */
    private String specificationCode;

    /**
     * Reused for the sample-picture screen and replaced by the success handler of submitOrder. It
     * is created in initView, so it is non-null by the time example_pic_ll can be clicked.
     */
    private Intent intent;
    /**
     * Numeric id held as text. It is set per type in initListener and passed through
     * Integer.parseInt on submit, so it must hold digits by then.
     */
    private String specificationsId = "";
    private String remark = "";
    private String count = "";
    private String unit = "";
    /**
     * Created at most once per activity by showDisclaimerDialog; the null check there stops a
     * second copy from being built.
     */
    private GuideDialog                             tipDialog;
    /**
     * Change in pixels of mainPage's bottom edge that counts as the keyboard moving. At 0, any
     * nonzero shrink or growth counts.
     */
    private int                                     keyboardThreshold      = 0;
    /**
     * 不可以数字
     */
    private String                                  invalidChars           = "0123456789./*-+~!@#$%^&()_+-=,./;'[]{}:<>?";
    /**
     * Rebuilt on each submit: entry 0 describes the material type itself, and entries after it
     * describe each row in layout order.
     */
    private JSONArray                               specsArray;
    private JSONObject                              submitBase;
    /**
     * JSON array text of picture paths passed in with the intent. When present, uploading is
     * skipped, these paths become userPics directly and the order is sent with source 3.
     */
    private String                                  picsByInformation;
    private String                                  showPicsByInformation;
    private String                                  subscriptionNewsId;

    /**
     * Positions of the tagged rows that follow the changed row; they are collected first and
     * removed afterwards, in showOptionPicker.
     */
    private List<Integer>                           removedIndexes;
    /**
     * After findTypeByCode it points at the matched type, or at the last entry scanned when
     * nothing matched.
     */
    private JSONObject                              currentType;
    /**
     * Options of the row whose picker is open. The row click sets it just before showOptionPicker,
     * and it is read again after a choice to find the dependent row to insert.
     */
    private JSONArray                               currentChilds;

    private String                                  chooseType;
    private String                                  materialJson;
    /**
     * JSONObjects parallel to the children of materialTypeLinearlayout. Submit reads code and id
     * from entry i for row i, so every row insert or removal is mirrored here at the same index.
     */
    private List<Object>                            materialItems;
    private MaterialFormAdapter                     materialTypeAdapter;
    /**
     * The "data" array of the type table; each entry has a "code" that is matched against
     * specificationCode.
     */
    private JSONArray                               typeArray;
    private JSONObject                              rootJson;

    /**
     * Created only for the editable grid; onActivityResult refreshes it after the picker returns.
     */
    public UploadPhotoAdapter photoAdapter;
    /**
     * Local file paths or http(s) URLs, uploaded on submit in list order. The grid adapters are
     * built over this same list, so changes here show in the grid after a refresh.
     */
    public ArrayList<String>  selectedPhotos;
    /**
     * Request code for the photo picker. onActivityResult keeps only non-empty files for results
     * carrying this code.
     */
    private static final int REQUEST_CAMERA_CODE = 233;

    /**
     * Position in selectedPhotos of the picture now being handled. It is reset to 0 before each
     * upload chain and advanced by one after each success.
     */
    private int                                     uploadIndex            = 0;
    /**
     * Server paths in the same order as selectedPhotos; it becomes userPics once the last picture
     * is done.
     */
    private JSONArray                               uploadedPics;
    /**
     * Points at the same object as submitBase after submit validation, so the keys added later by
     * the upload steps and by submitOrder land on that object.
     */
    private JSONObject                              submitJson;
    private static final int                        PERMISSION_REQUEST_CODE = 10;



    /**
     * Inserts the dependent row described by childJson directly below the row at selectedIndex. It
     * takes its label from "childName" and its required flag, input kind and length limit from
     * "property". Any missing key throws a JSONException, which is printed and leaves the layout
     * unchanged.
     */
    private void addMaterialItem(JSONObject childJson) {
        try {
            String childName = childJson.getString("childName");
            // An empty childName means the chosen option has no further field, so nothing is
            // inserted.
            if (CommonUtils.isEmptyOrNull(childName)) {
                return;
            }
            JSONObject property = childJson.getJSONObject("property");
            String mustInfo = property.getString("mustInfo");
            String type = property.getString("type");
            String maxLength = property.getString("maxLength");

            View view = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
            TextView nameTv = view.findViewById(R.id.name_tv);
            TextView valueTv = view.findViewById(R.id.value_tv);
            EditText valueEt = view.findViewById(R.id.value_et);
            TextView mustInfoTv = view.findViewById(R.id.is_must_info_tv);
            if (type.equals("select")) {
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(childName);
                valueTv.setHint("请选择" + childName);
                mustInfoTv.setText("(必选)");
                // For the 水台 type, the 材质 select row starts out filled, so it already passes the
                // required check on submit.
                if (chooseType.equals("水台") && childName.equals("材质")) {
                    valueTv.setText("图片材质");
                }
            } else if (type.equals("text")) {
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                nameTv.setText(childName);
                valueEt.setHint("请输入" + childName);
                mustInfoTv.setText("(必填)");
                if (!CommonUtils.isEmptyOrNull(maxLength)) {
                    // The limit is applied only when maxLength is non-empty, and it must then be a
                    // decimal integer.
                    valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
                }
            }
            // The submit check in onClick decides whether a row must be filled by reading this
            // marker's visibility, so the marker has to follow mustInfo.
            if (mustInfo.equals("true")) {
                mustInfoTv.setVisibility(View.VISIBLE);
            } else {
                mustInfoTv.setVisibility(View.GONE);
            }
            // The tag is what showOptionPicker uses to tell rows added by a choice from base rows
            // when it clears them after a new choice.
            view.setTag(childJson);
            // The view and its JSON go in at the same index. For example, with rows 0 to 3 and
            // selectedIndex 1, the new row becomes 2 and the old rows 2 and 3 become 3 and 4 in
            // both lists.
            materialTypeLinearlayout.addView(view, selectedIndex + 1);
            materialItems.add(selectedIndex + 1, childJson);
            // Listeners are bound again for every row because each one captures its index at bind
            // time. After the insert shifts rows down, the old listeners would open the options of
            // the wrong entry.
            for (int i = 0; i < materialTypeLinearlayout.getChildCount(); i++) {
                final int index = i;
                materialTypeLinearlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject item = (JSONObject) materialItems.get(index);
                        selectedIndex = index;
                        try {
                            if (item.getJSONArray("childs").length() > 0) {
                                currentChilds = item.getJSONArray("childs");
                                showOptionPicker(currentChilds);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the tips dialog once per app version. The stored value is a fixed prefix plus the
     * dot-free version name, so a new version name makes the dialog show again.
     */
    private void showDisclaimerDialog() {
        Object disclaimerDialog = SpUtils.get(this, "FindMaterialDisclaimerDialog", "");

        if (!disclaimerDialog.toString().equals("FindMaterialDisclaimerDialog" + getAppVersionName())) {

            if (tipDialog == null) {
                tipDialog = new GuideDialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_material_tishi, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                // The key is written only when the dialog is dismissed, so if it is never
                // dismissed it shows again on the next visit.
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SpUtils.put(MaterialSpecificationsActivity.this, "FindMaterialDisclaimerDialog", "FindMaterialDisclaimerDialog" + getAppVersionName());
                    }
                });
                tipDialog.setContentView(view);
                tipDialog.show();
            }
        }
    }

    /**
     * Completes the order JSON and posts it. It runs after the last picture is uploaded, or
     * directly when picture paths came with the intent.
     */
    private void submitOrder() {
        try {
            // Overwrites the source of 0 written in onClick: orders carrying pictures from the
            // intent are sent as 3 together with subscriptionNewsId.
            if (!CommonUtils.isEmptyOrNull(picsByInformation)) {
                submitJson.put("source", "3");
                submitJson.put("subscriptionNewsId", subscriptionNewsId);
            } else {
                submitJson.put("source", "0");
            }
            submitJson.put("userId", SpUtils.get(this, "userId", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), submitJson.toString());
        // The static requestTag is assigned before each request; the upload in uploadPicFile
        // assigns a different URL constant, so each call sets its own.
        BaseActivity.requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("save.action", body, new ResultCallback<ShopResponse<CommitZOrderResultModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<CommitZOrderResultModel> response) {
                // On success the returned model is passed both as advanceOrderId and as a
                // serializable extra to OrderSubmissionActivity.
                DialogHelper.dismissLoading();
                CommitZOrderResultModel result = response.getData();
                intent = new Intent(MaterialSpecificationsActivity.this, OrderSubmissionActivity.class);
                intent.putExtra("advanceOrderId", result.getAdvanceOrderId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("commitZOrderResultModel", result);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Continues the flow started by openPhotoPicker once storage permission is answered. Only the
     * first grant result is checked, and a denial shows a toast instead of the picker.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPicker.builder()
                        .setPhotoCount(5)
                        .setSelected(selectedPhotos)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .start(this, REQUEST_CAMERA_CODE);
            } else {
                showLongToast(getString(R.string.zmd_permiss_no_allow));
            }
        }
    }

    /**
     * Builds the base rows from the first type whose "code" equals specificationCode, then stops.
     * A JSON error on one entry is printed and the scan moves on; with no match no rows are built.
     */
    private void findTypeByCode() {
        for (int i = 0; i < typeArray.length(); i++) {
            try {
                currentType = typeArray.getJSONObject(i);
                if (currentType.getString("code").equals(specificationCode)) {
                    buildChildViews(currentType);
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached type table from the root of external storage, or an empty string when it
     * cannot be read. Because of the catch-all handler, a read that fails part way returns only
     * the lines read so far.
     */
    private String readCachedJson() {
        // 读取 数据文本
        String filePath = Environment.getExternalStorageDirectory().toString() + "/material_type_new.json";
        String result = "";
        try (FileInputStream fis = new FileInputStream(filePath);
             BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {

            String line = "";
            // Lines are joined with no separator, which keeps JSON valid as long as no string
            // value spans a line break.
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Opens the picker with at most five photos and the current selection preselected. Without
     * storage permission it asks first, and the picker is opened later from
     * handlePermissionResult.
     */
    private void openPhotoPicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            PhotoPicker.builder()
                    .setPhotoCount(5)
                    .setSelected(selectedPhotos)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .start(this, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * Parses the cached table when its text is longer than 10 characters, so a missing or nearly
     * empty file falls back to the asset of the same name. A longer cached file that fails to
     * parse only prints the error; the asset is not tried in that case.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void loadMaterialTypes() {
        String jsonString = readCachedJson();
        if (jsonString.length() > 10) {
            try {
                rootJson = new JSONObject(jsonString);
                typeArray = new JSONArray();
                typeArray = rootJson.getJSONArray("data");
                findTypeByCode();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AssetManager assetManager = getAssets();
            try (InputStream open = assetManager.open("material_type_new.json");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(open))) {
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                materialJson = buffer.toString();

                try {
                    rootJson = new JSONObject(materialJson);
                    typeArray = rootJson.getJSONArray("data");
                    findTypeByCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends one row per entry of the type's "childs", labelled by "name", and adds that entry to
     * materialItems in the same order. These base rows get no view tag, so the removal scan in
     * showOptionPicker stops at them.
     */
    private void buildChildViews(JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONArray("childs").length() > 0) {
                try {
                    for (int j = 0; j < jsonObject.getJSONArray("childs").length(); j++) {
                        JSONObject childJson = jsonObject.getJSONArray("childs").getJSONObject(j);
                        // The entry is added before its view is inflated; the inner handler wraps
                        // the whole loop, so an error on one child ends the loop for the children
                        // after it.
                        materialItems.add(childJson);
                        JSONObject property = childJson.getJSONObject("property");
                        String name = childJson.getString("name");
                        String mustInfo = property.getString("mustInfo");
                        String type = property.getString("type");
                        String maxLength = property.getString("maxLength");

                        View view = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
                        TextView nameTv = view.findViewById(R.id.name_tv);
                        TextView valueTv = view.findViewById(R.id.value_tv);
                        EditText valueEt = view.findViewById(R.id.value_et);
                        TextView mustInfoTv = view.findViewById(R.id.is_must_info_tv);
                        if (type.equals("select")) {
                            valueTv.setVisibility(View.VISIBLE);
                            valueEt.setVisibility(View.GONE);
                            nameTv.setText(name);
                            valueTv.setHint("请选择" + name);
                            mustInfoTv.setText("(必选)");
                        } else if (type.equals("text")) {

                            valueTv.setVisibility(View.GONE);
                            valueEt.setVisibility(View.VISIBLE);
                            nameTv.setText(name);
                            valueEt.setHint("请输入" + name);
                            mustInfoTv.setText("(必填)");
                            // Text rows named 颜色, and 高度 rows for 水台, start pre-filled, so these
                            // required fields pass validation untouched.
                            if (name.equals("颜色")) {
                                valueEt.setText("按照图片色");
                            }
                            if (chooseType.equals("水台") && name.equals("高度")) {
                                valueEt.setText("图片规格");
                            }
                            if (!CommonUtils.isEmptyOrNull(maxLength)) {
                                valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
                            }
                        }
                        if (mustInfo.equals("true")) {
                            mustInfoTv.setVisibility(View.VISIBLE);
                        } else {
                            mustInfoTv.setVisibility(View.GONE);
                        }
                        // Base rows go at the end, which keeps layout index i in step with
                        // materialItems index i during the build.
                        materialTypeLinearlayout.addView(view);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     *
     * @param file File
     * @return 始终为 null
     */
    private Unit uploadPicFile(final List pics, File file) {
        // Uploads one picture as multipart form data. The callback drives the chain: a success
        // stores the returned path and either starts the next picture through uploadImages or,
        // after the last one, sets userPics and calls submitOrder. Because each step begins inside
        // the previous callback, pictures are sent strictly one after another and uploadedPics
        // keeps their order.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        BaseActivity.requestTag = ServerUrls.rfsAdvanceRemoteUrl;
        showLoadingDialog();
        apiClient.uploadAdvancePic("uploadAdvancePic.action", fileBody, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // Only status 200 advances the chain. Any other status shows the server
                    // message and stops; uploadIndex and uploadedPics stay as they are until the
                    // next submit resets them.
                    if (jsonObject.getInt("status") == 200) {
                        uploadedPics.put(jsonObject.getString("data"));
                        // uploadIndex equal to size minus one means this was the final picture;
                        // for example, with three pictures the order is sent after index 2.
                        if (uploadIndex == pics.size() - 1) {
                            //这是最后一个文件上传的地方
                            submitJson.put("userPics", uploadedPics);
                            submitOrder();
                        } else {
                            uploadIndex++;
                            /**
                             * 这里是递归调用，使用uploadAdvancePic方法实现了多余一个文件上传逻辑
                             */
                            uploadImages(pics);
                        }
                    } else {
                        showLongToast(jsonObject.getString("message"));
                        DialogHelper.dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The next button is made clickable and enabled again so the user can retry the
                // submit after a network error.
                nextTv.setClickable(true);
                nextTv.setEnabled(true);
                DialogHelper.dismissLoading();
            }
        });
        return null;
    }

    /**
     * Limits the count field to decimals with at most seven integer digits and two decimal places.
     * Each deletion on the Editable calls afterTextChanged again with the shorter text, so the
     * checks repeat until nothing more is removed.
     */
    private void setupNumberInput() {
        numberEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        numberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading dot is deleted, so ".5" becomes "5".
                if (posDot == 0) {
                    s.delete(0, 1);
                } else if (posDot == 7 && temp.length() == 8) {
                    s.delete(7, 8);
                }
                // posDot is taken from the text before any deletion, so both the no-dot case and
                // the leading-dot case end here.
                if (posDot <= 0) return;
                // Trims a third decimal. For "12.345", posDot is 2 and 6 - 2 - 1 = 3 > 2, so the
                // character at index 5 is deleted, leaving "12.34".
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param imgs
     */
    private void uploadImages(final List<String> imgs) {
        // Requires uploadIndex to be within imgs; onClick only starts the chain when at least one
        // picture is selected and uploadIndex has been reset to 0.
        String selectedFile = imgs.get(uploadIndex);
        if (selectedFile.startsWith("http://") || selectedFile.startsWith("https://")) {
            try {
                uploadedPics.put(selectedFile.replaceFirst("http(s?)://([^/]*)", ""));
                if (uploadIndex == imgs.size() - 1) {
                    //这是最后一个文件上传的地方
                    submitJson.put("userPics", uploadedPics);
                    submitOrder();
                } else {
                    uploadIndex++;
                    /**
                     * 这里是递归调用，使用uploadAdvancePic方法实现了多余一个文件上传逻辑
                     */
                    uploadImages(imgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        File file = new File(selectedFile);
        // Local files are compressed first, and the callback object receives this activity and the
        // full list so the chain can go on.
        ImageCompressor.compress(file, new MaterialFileCallback(this, imgs));
    }

    /**
     * Runs last in onCreate, once initListener has set chooseType, specificationCode and
     * materialItems. It loads the type table, builds the rows from it and only then binds the row
     * click listeners.
     */
    @Override
    public void initView() {
        CommonUtils.saveType(this, "3");
        showTitle("《免责说明》");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DisclaimerDialog(MaterialSpecificationsActivity.this);
            }
        });
        // A missing network connection only shows a toast; the screen is still built.
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            showLongToast(ServerUrls.networkErrorMessage);
        }
        //页面显示时使得其他控件不获得焦点
        scroll.setFocusable(true);
        scroll.setFocusableInTouchMode(true);
        scroll.requestFocus();
        // The adapter is built over materialItems, so the list and the layout rows share one
        // backing list.
        materialTypeAdapter = new MaterialFormAdapter(materialItems, this);
        materialTypeListView.setAdapter(materialTypeAdapter);
        initBackButton();
        showMessage(chooseType);
        intent = new Intent();

        setupNumberInput();
        //选材代码，还有类型名字，都是作用于选材的
        loadMaterialTypes();
        // A list item click only records the position; it opens no picker.
        materialTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
            }
        });
        // Bound after loadMaterialTypes because the rows exist only from then on. Each row
        // captures its index and opens a picker only when its entry has a non-empty "childs"
        // array.
        for (int i = 0; i < materialTypeLinearlayout.getChildCount(); i++) {
            final int index = i;
            materialTypeLinearlayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject item = (JSONObject) materialItems.get(index);
                    selectedIndex = index;
                    try {
                        if (item.getJSONArray("childs").length() > 0) {
                            currentChilds = item.getJSONArray("childs");
                            showOptionPicker(currentChilds);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Routes taps on these five views to this activity's onClick, which branches on the view id.
     */
    @Override
    public void initData() {
        choosePurposeLl.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        chooseUnitLl.setOnClickListener(this);
        acceptSimilarLl.setOnClickListener(this);
        examplePicLl.setOnClickListener(this);
    }

    /**
     * Shows the "name" of each option and writes the chosen one into the value text of the row at
     * selectedIndex. A changed choice removes the dependent rows inserted by the earlier choice
     * and then may insert the new one, so nested choices stay consistent. An empty array returns
     * before any dialog is built.
     */
    public void showOptionPicker(JSONArray jsonArray) throws JSONException {
        if (CommonUtils.isJsonArrayEmpty(jsonArray)) {
            return;
        }
        final String[] options = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            options[i] = jsonObject.getString("name");
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, options);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setTextColor(0xFF0288CE);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // selectedIndex still refers to the row that was tapped, because the removals
                // below happen only after the value is written.
                TextView valueTv = materialTypeLinearlayout.getChildAt(selectedIndex).findViewById(R.id.value_tv);
                String clickItem = valueTv.getText().toString();
                valueTv.setText(item);
                picker.dismiss();
                // Picking the value already shown changes nothing, so rows entered for it are
                // kept.
                if (item.equals(clickItem)) {
                    return;
                }
                // Tagged rows right after the changed row belong to the earlier choice, including
                // rows nested under those rows, so the whole run is cleared.
                int childCount = materialTypeLinearlayout.getChildCount();
                //重新选择后，获取需要去掉的子view们的下标放在一个集合里面
                removedIndexes = new ArrayList<Integer>();
                // The added rows right after the chosen one are removed. Only added rows carry a
                // tag, so the run stops at the next row built from the base type.
                for (int i = selectedIndex + 1; i < childCount && materialTypeLinearlayout.getChildAt(i).getTag() != null; i++) {
                    removedIndexes.add(i);
                }
                //removedIndexes保存了需要remove的视图的下标
                //依次移除
                for (int i = 0; i < removedIndexes.size(); i++) {
                    // Each removal shifts later rows down by one, so the first collected position
                    // is removed every time. For example, tagged rows at [2, 3] are cleared by
                    // removing position 2 twice, in both the layout and materialItems.
                    materialTypeLinearlayout.removeViewAt(removedIndexes.get(0));
                    // parseInt turns the Integer into an int, so List.remove treats it as a
                    // position rather than an object to look up.
                    materialItems.remove(Integer.parseInt(removedIndexes.get(0).toString()));
                }
                //重新设置监听
                for (int i = 0; i < materialTypeLinearlayout.getChildCount(); i++) {
                    // After removal the remaining rows have new positions, so every listener is
                    // bound again with the current index.
                    View view = materialTypeLinearlayout.getChildAt(i);
                    TextView nameTv = view.findViewById(R.id.name_tv);

                    final int viewIndex = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject materialItem = (JSONObject) materialItems.get(viewIndex);
                            selectedIndex = viewIndex;
                            try {
                                if (materialItem.getJSONArray("childs").length() > 0) {
                                    currentChilds = materialItem.getJSONArray("childs");
                                    showOptionPicker(currentChilds);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Finds the chosen option in currentChilds, and only an option with a real
                // childName (not empty and not the text "null") gets a dependent row. A select
                // child needs at least one option of its own; a text child is always added. Only
                // the first matching name is used.
                for (int i = 0; i < currentChilds.length(); i++) {
                    try {
                        JSONObject childJson = currentChilds.getJSONObject(i);
                        if (childJson.getString("name").equals(item) && childJson.has("childName")
                                && !CommonUtils.isEmptyOrNull(childJson.getString("childName")) && !childJson.getString("childName").equals("null")) {
                            if (childJson.getJSONObject("property").getString("type").equals("select")) {
                                if (childJson.getJSONArray("childs").length() > 0) {
                                    addMaterialItem(childJson);
                                }
                            } else {
                                addMaterialItem(childJson);
                            }
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Writes one of two fixed purposes into purposeTv; the value is only shown on screen.
     */
    public void showPurposePicker() {
        final String[] options = {"样品开发", "批量订单"};
        final OptionPickerDialog picker = new OptionPickerDialog(this, options);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                purposeTv.setText(item);
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * Unit options depend on chooseType: 面料, 鞋底 and 辅料 each have their own list, and any other
     * type can only choose 双.
     */
    public void showUnitPicker() {
        final String[] options;

        if (chooseType.equals("面料")) {
            options = new String[]{"米", "码", "尺", "寸", "张", "双"};
        } else if (chooseType.equals("鞋底")) {
            options = new String[]{"双", "张"};
        } else if (chooseType.equals("辅料")) {
            options = new String[]{"双", "只", "米", "码", "条"};
        } else {
            options = new String[]{"双"};
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, options);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                unitTv.setText(item);
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * Replaces selectedPhotos with the returned paths and refreshes the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because && binds before ||, this reads as (RESULT_OK and REQUEST_CAMERA_CODE) or 666.
        // Request 666 is therefore accepted whatever the result code, and it still needs non-null
        // data.
        if (resultCode == RESULT_OK
                && requestCode == REQUEST_CAMERA_CODE
                || requestCode == 666) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                selectedPhotos.clear();
                if (requestCode == REQUEST_CAMERA_CODE) {
                    for (int i = 0; i < photos.size(); i++) {
                        File f = new File(photos.get(i));
                        // Files of zero length, which also covers paths with no file, are left out
                        // of picker results; results under code 666 are taken as they are.
                        if (f.length() > 0) {
                            selectedPhotos.add(photos.get(i));
                        }
                    }
                } else {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The next_tv branch validates the form and builds the order, then hands off to the upload
     * chain or straight to submitOrder. Every failed check shows a toast and returns before the
     * loading dialog appears.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_purpose_ll:
                showPurposePicker();
                break;
            case R.id.choose_unit_ll:
                // Type code X (其他) uses the free-text unit field, so it gets no unit picker.
                if (!specificationCode.equals("X")) {
                    showUnitPicker();
                }
                break;
            case R.id.next_tv:
                //先判断photos是否有至少一张图片
                if (selectedPhotos.size() == 0) {
                    // At least one picture is required even when the pictures came with the
                    // intent, since selectedPhotos also holds those.
                    showLongToast("请至少上传一张图片");
                    return;
                }
                count = numberEt.getText().toString();
                // unitTv is hidden only for the 其他 type, whose unit is typed into unitEt.
                if (unitTv.getVisibility() == View.GONE) {
                    unit = unitEt.getText().toString();
                } else {
                    unit = unitTv.getText().toString();
                }
                remark = remarkEt.getText().toString();
                try {
                    /**
                     * source : 订单来源
                     * userId : 用户标识
                     * specificationsId : 分类标识
                     * count : 需求选材数量
                     * unit : 选材单位
                     * note : 备注
                     */
                    submitBase.put("source", "0");
                    submitBase.put("userId", SpUtils.get(this, "userId", "").toString());
                    submitBase.put("count", count);
                    submitBase.put("unit", unit);
                    submitBase.put("note", remark);
                    submitBase.put("specificationsId", Integer.parseInt(specificationsId));
                    // A new array on each submit, so a tap after a failed check does not repeat
                    // earlier entries.
                    specsArray = new JSONArray();
                    //写入第一个意向的选项
                    JSONObject firstSpec = new JSONObject();
                    // Entry 0 names the material type itself with empty label and value; the rows
                    // follow it.
                    firstSpec.put("specificationCode", specificationCode);
                    firstSpec.put("specificationName", chooseType);
                    firstSpec.put("specificationLabel", "");
                    firstSpec.put("specificationVal", "");
                    firstSpec.put("specificationId", specificationsId);
                    specsArray.put(firstSpec);
                    //遍历每一行选项，作为一个JSON对象加入到array当中
                    for (int i = 0; i < materialTypeLinearlayout.getChildCount(); i++) {
                        // Each row is checked and then written, so a required empty field found
                        // part way stops the submit with only some rows collected.
                        View view = materialTypeLinearlayout.getChildAt(i);
                        TextView nameTv = view.findViewById(R.id.name_tv);
                        TextView valueTv = view.findViewById(R.id.value_tv);
                        TextView valueEt = view.findViewById(R.id.value_et);
                        TextView mustInfoTv = view.findViewById(R.id.is_must_info_tv);
                        // A row counts as required when its marker is visible, which
                        // addMaterialItem and buildChildViews set from mustInfo.
                        if (mustInfoTv.getVisibility() == View.VISIBLE) {
                            if (valueTv.getVisibility() == View.VISIBLE) {
                                if (CommonUtils.isEmptyOrNull(valueTv.getText().toString())) {
                                    showLongToast("请完善信息");
                                    return;
                                }
                            } else if (valueEt.getVisibility() == View.VISIBLE) {
                                if (CommonUtils.isEmptyOrNull(valueEt.getText().toString())) {
                                    showLongToast("请完善信息");
                                    return;
                                }
                            }
                        }
                        //上面的条件判断不通过的，就不会向下面填入json

                        JSONObject materialItem = (JSONObject) materialItems.get(i);
                        // Code and id come from the row's JSON at the same index, which is why
                        // materialItems must stay in step with the layout.
                        JSONObject itemJson = new JSONObject();
                        itemJson.put("specificationCode", materialItem.getString("code"));
                        itemJson.put("specificationLabel", nameTv.getText().toString());
                        itemJson.put("specificationId", materialItem.getString("id"));
                        // Select rows send their text as specificationName with an empty
                        // specificationVal; text rows send the reverse.
                        if (valueTv.getVisibility() == View.VISIBLE) {
                            itemJson.put("specificationName", valueTv.getText().toString());
                            itemJson.put("specificationVal", "");
                        } else {
                            itemJson.put("specificationVal", valueEt.getText().toString());
                            itemJson.put("specificationName", "");
                        }
                        specsArray.put(itemJson);
                    }
                    //填完后，校验数量和单位
                    if (CommonUtils.isEmptyOrNull(count)) {
                        showLongToast("请完善信息");
                        return;
                    }
                    // Numerically zero counts are rejected, so "0", "0.0" and "0.00" all fail.
                    if (Double.parseDouble(count) == 0) {
                        showLongToast("采购数量须大于0");
                        return;
                    }
                    if (CommonUtils.isEmptyOrNull(unit)) {
                        showLongToast("请完善信息");
                        return;
                    }
                    // Units 双 and 只 need whole numbers, so "2.5" with 双 is rejected while "2.5"
                    // with 米 passes.
                    if ((unit.equals("双") || unit.equals("只")) && count.indexOf(".") != -1) {
                        showLongToast("单位为双和只的时候，数量不能有小数");
                        return;
                    }
                    submitBase.put("advanceSpecifications", specsArray);
                    if (acceptSimilarCheck.isChecked()) {
                        submitBase.put("similar", 1);
                    } else {
                        submitBase.put("similar", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // From here submitJson and submitBase are one object.
                submitJson = submitBase;
                DialogHelper.showLoading(this, "");
                //先提交图片，再提交订单
                //上传图片，每次上传一个
                if (!CommonUtils.isEmptyOrNull(picsByInformation)) {
                    // Pictures that came with the intent are already server-side, so they go
                    // straight into userPics and nothing is uploaded.
                    try {
                        submitJson.put("userPics", new JSONArray(picsByInformation));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    submitOrder();
                } else {
                    // Resetting the position and the result array before each chain keeps paths
                    // from an earlier, failed attempt out of this order.
                    uploadIndex = 0;
                    uploadedPics = new JSONArray();
                    uploadImages(selectedPhotos);
                }
                break;
            case R.id.accept_similar_ll:
                if (acceptSimilarCheck.isChecked()) {
                    acceptSimilarCheck.setChecked(false);
                } else {
                    acceptSimilarCheck.setChecked(true);
                }
                break;
            case R.id.example_pic_ll:
                // The sample screen receives the same type name as chooseType; 其他 has no case, and
                // its sample row is hidden anyway.
                intent.setClass(this, ImgActivity.class);
                switch (chooseType) {
                    case "鞋跟":
                        intent.putExtra("type", "鞋跟");
                        startActivity(intent);
                        break;
                    case "面料":
                        intent.putExtra("type", "面料");
                        startActivity(intent);
                        break;
                    case "饰扣":
                        intent.putExtra("type", "饰扣");
                        startActivity(intent);
                        break;
                    case "鞋底":
                        intent.putExtra("type", "鞋底");
                        startActivity(intent);
                        break;
                    case "水台":
                        intent.putExtra("type", "水台");
                        startActivity(intent);
                        break;
                    case "辅料":
                        intent.putExtra("type", "辅料");
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * initData registers click handlers, initListener reads the intent and sets per-type state,
     * and initView builds the rows from that state, so this order is required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_specifications);
        ButterKnife.bind(this);
        initData();
        initListener();
        initView();
    }

    /**
     * Hides the next button while the keyboard is up and restores it when the keyboard goes down.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero, so the first layout pass, where the old bottom is 0, is
        // not taken for a keyboard move.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold))) {
            //弹出软键盘了
            LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(0, 0);
            nextTv.setLayoutParams(nextParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            //收起软键盘了
            LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    144);
            // Restores full width and a fixed 144-pixel height.
            nextTv.setLayoutParams(nextParams);
        }
    }

    /**
     * Only the picker flow asks for permissions here, so the result goes straight to
     * handlePermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * The keyboard listener is attached in onResume rather than onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        mainPage.addOnLayoutChangeListener(this);
    }

    /**
     * Returns the version name with its dots removed, which showDisclaimerDialog uses to build its
     * stored key.
     */
    public String getAppVersionName() {
        //参数flag传入0表示返回当前应用所在包的信息
        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When versionName is empty this falls back to 1.0, which is returned as 10. The dotted
        // version is also stored in ServerUrls.appVersion.
        String version = packageInfo.versionName;
        if (version != null && version.length() > 0) {
            version = packageInfo.versionName;
        } else {
            version = "1.0";
        }
        ServerUrls.appVersion = version;
        // For example, "2.3.1" is stored in ServerUrls.appVersion as "2.3.1" and returned as
        // "231".
        return version.replace(".", "");
    }

    /**
     * Reads the intent extras, creates the shared lists and JSON objects, normalises chooseType,
     * sets up the photo grid and applies the per-type code, id and default values. initView
     * depends on everything set here.
     */
    @Override
    public void initListener() {
        // The disclaimer check needs only the version name, so it can run before the intent is
        // read.
        showDisclaimerDialog();
        chooseType = getIntent().getStringExtra("choose_type");
        picsByInformation = getIntent().getStringExtra("picsByInformation");
        showPicsByInformation = getIntent().getStringExtra("showPicsByInformation");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        // These collections must exist before initView builds the adapter and rows, and before any
        // submit.
        materialItems = new ArrayList<Object>();
        specsArray = new JSONArray();
        submitBase = new JSONObject();
        uploadedPics = new JSONArray();
        submitJson = new JSONObject();
        String[] typeStrings = {getString(R.string.zmd_outsole), getString(R.string.zmd_heel), getString(R.string.zmd_material), getString(R.string.zmd_buckle), getString(R.string.zmd_platform), getString(R.string.zmd_accessories), getString(R.string.zmd_others)};
        String[] toChinesType = {"鞋底", "鞋跟", "面料", "饰扣", "水台", "辅料", "其他"};
        //转化成中文做比较
        for (int i = 0; i < typeStrings.length; i++) {
            // A type name equal to the i-th string resource is replaced by the i-th Chinese name.
            // A name that matches none is kept as it is, so a Chinese name passed in directly
            // works too.
            if (typeStrings[i].equals(chooseType)) {
                chooseType = toChinesType[i];
            }
        }
        // 其他 has no sample pictures.
        if (chooseType.equals("其他")) {
            examplePicLl.setVisibility(View.GONE);
        }
        selectedPhotos = new ArrayList<String>();
        // With no pictures from the intent the grid is editable. Otherwise it shows the given
        // pictures read-only, and the sample and upload prompt rows are hidden.
        if (CommonUtils.isEmptyOrNull(showPicsByInformation)) {
            photoAdapter = new UploadPhotoAdapter(selectedPhotos, this);
            gridViewForScrollView.setAdapter(photoAdapter);
            gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter is expected to draw an add tile after the last photo, so a tap
                    // at position size opens the picker and a tap on any other position previews
                    // that photo.
                    if (position == selectedPhotos.size()) {
                        //打开文件选择器
                        openPhotoPicker();
                    } else {
                        // 预览当前位置和整个照片列表
                        PhotoPreview.builder().setPhotos(selectedPhotos).setCurrentItem(position).start(MaterialSpecificationsActivity.this);
                    }
                }
            });
        } else {
            examplePicLl.setVisibility(View.GONE);
            uploadPromptTv.setVisibility(View.GONE);
            try {
                // The given JSON array fills selectedPhotos, so the at-least-one-picture check on
                // submit also passes for these.
                final JSONArray pics = new JSONArray(showPicsByInformation);
                for (int i = 0; i < pics.length(); i++) {
                    selectedPhotos.add(pics.get(i).toString());
                }
                PhotoAdapter photoAdapter2 = new PhotoAdapter(selectedPhotos, this);
                gridViewForScrollView.setAdapter(photoAdapter2);
                gridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(MaterialSpecificationsActivity.this, ViewPagerActivity.class);
                        intent.putExtra("imgs", pics.toString());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sets the type code matched against the table, the numeric id sent on submit, a default
        // unit and count, and for some types a remark hint. A type not listed here keeps an empty
        // specificationsId.
        switch (chooseType) {
            case "其他":
                // Code X also turns off the unit picker in onClick, since this type types its unit
                // instead.
                specificationCode = "X";
                specificationsId = "7";
                unitEt.setText("双");
                numberEt.setText("5");
                unitTv.setVisibility(View.GONE);
                unitEt.setVisibility(View.VISIBLE);
                unitEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Any character found in invalidChars has all its copies removed through
                        // setText, which runs the watcher again on the shorter text. For example,
                        // "5双" becomes "双".
                        String str = s.toString();
                        int len = str.length();
                        for (int i = 0; i < len; ) {
                            if (invalidChars.indexOf(str.substring(i, i + 1)) != -1) {
                                unitEt.setText(str.replace(str.substring(i, i + 1), ""));
                            }
                            i++;
                        }
                    }
                });
                break;
            case "水台":
                specificationCode = "T";
                specificationsId = "2";
                unitTv.setText("双");
                numberEt.setText("5");
                break;
            case "辅料":
                specificationCode = "F";
                specificationsId = "1";
                unitTv.setText("码");
                numberEt.setText("5");
                remarkEt.setHint("如有配珠钻材质，颜色及整体重量，材质，电镀方式或其他等要求请详细填写准确查找");
                break;
            case "鞋底":
                specificationCode = "D";
                specificationsId = "3";
                unitTv.setText("双");
                numberEt.setText("5");
                remarkEt.setHint("如有码段，材质，环保或其他数据要求请详细填写准确查找");
                break;
            case "面料":
                specificationCode = "M";
                specificationsId = "4";
                unitTv.setText("码");
                numberEt.setText("5");
                remarkEt.setHint("如有厚度，使用率，环保，底部材料，弹力或其他数据等要求请详细填写准确查找");
                break;
            case "鞋跟":
                specificationCode = "G";
                specificationsId = "6";
                unitTv.setText("双");
                numberEt.setText("5");
                remarkEt.setHint("如有大中小号，材质，环保或其他数据等要求请详细填写准确查找");
                break;
            case "饰扣":
                specificationCode = "K";
                specificationsId = "5";
                unitTv.setText("双");
                numberEt.setText("3");
                remarkEt.setHint("如有配珠钻材质，颜色及整体重量，材质，电镀方式或其他等要求请详细填写准确查找");
                break;
        }
    }

    /**
     * Public entry that takes a picture list and a file and starts one upload through
     * uploadPicFile. It returns null for its Unit result.
     */
    public Unit uploadAdvancePic(List list, File file) {
        uploadPicFile(list, file);
        return null;

    }

}
