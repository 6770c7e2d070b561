/*
 * Lets the user pick a city code and hands it back to the calling screen as a "cityCode" string
 * extra, with result code 400. When the view is set up it asks the server for hot cities, which
 * are shown as tags, and reads a province list from the bundled asset shopCity.json into the list
 * view. Tapping a hot tag returns that entry's code at once. Tapping a province with a non-empty
 * "cityVos" array opens ChooseCityLastPageActivity, and a reply from it carrying result code 400
 * is passed straight back. Both paths share resultIntent, which onCreate creates before any
 * request starts or any listener is set.
 */
package com.valdetix.zmd.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.ChooseCityLastPageActivity;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.CityAdapter;
import com.valdetix.zmd.adapter.SmallTagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.flow_layout_city)
    FlowTagLayout flowLayoutCity;//热门城市
    /**
     * Shown or hidden as a whole, depending on whether the hot-city response held at least one
     * non-empty name.
     */
    @BindView(R.id.hot_city_ll)
    LinearLayout hotCityLl;
    /**
     * Gets its adapter and click listener only when a non-empty province array reaches
     * showProvinces.
     */
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * 当hotCityNames.size()>0 热门城市显示
     */
    private List<String> hotCityNames;
    /**
     * Created only when at least one hot city name was collected, and then attached to
     * flowLayoutCity.
     */
    private SmallTagAdapter<String> hotCityAdapter;
    private CityAdapter provinceAdapter;//省级地区适配器
    /**
     * A single instance serves as the result for the caller and as the launch intent for the next
     * page, so after a province tap the returned intent also carries the cityArray and
     * provinceName extras.
     */
    private Intent resultIntent;//返回值传递
    /**
     * For a hot tag this is optInt("code") + "", so an entry without a numeric code yields "0".
     */
    private String cityCode;// 市级code
    /**
     * Used both as the request code for the next page and as this screen's own result code, and
     * onActivityResult matches the next page's result code against it.
     */
    private int cityRequestCode = 400;//省级页面回调cityCode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // Binding must come before initView, because loadLocalCities runs synchronously there and
        // writes to listView.
        ButterKnife.bind(this);
        // Creating resultIntent first means it already exists when a network callback or click
        // listener uses it.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        resultIntent =new Intent();
    }

    @Override
    public void initData() {

    }

    /**
     * Posts an empty parameter map to findArea.do and expects the provinces under "data", the same
     * shape that showProvinces takes. The loading dialog is opened both here and in onStart, and
     * any of onNext, onCompleted or onError closes it.
     */
    private void fetchAreas() {
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.areaRemoteUrl;
        showLoadingDialog();
         apiClient.post("findArea.do", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onCompleted() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(ChooseCityActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The dialog is closed as soon as data arrives rather than waiting for
                // onCompleted.
                DialogHelper.dismissLoading();
                try {
                    // Decodes the bytes with the platform default charset.
                    String string = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(string);

                    // Throws if "data" is missing or is not an array; the catch below then leaves
                    // the list unchanged.
                    JSONArray provincesArray = jsonObject.getJSONArray("data");

                    showProvinces(provincesArray);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();

            }
        });
    }
    /**
     * The asset holds a bare JSON array of provinces, not an object wrapped in "data". A missing
     * asset or bad JSON is only printed, and the list stays empty.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void loadLocalCities() {
        AssetManager assetManager = this.getAssets();//获得assets资源管理器
        String cityStr = "";
        // The stream is closed by try-with-resources, the language feature that the KITKAT target
        // annotation covers.
        try (InputStream inputStream = assetManager.open("shopCity.json")) {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer sb = new StringBuffer();
            // Lines are joined with no separator, which is harmless for JSON because a raw line
            // break can only be whitespace between tokens.
            while ((cityStr = br.readLine()) != null) {   //分行读取
                sb.append(cityStr);
            }
            cityStr = sb.toString();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(cityStr);
                showProvinces(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts to hotArea.do and keeps only entries with a non-empty name, recording each kept
     * entry's index in "data" so that a tag position maps back to its entry. For example, names
     * "A", "" and "B" give tags ["A","B"] with indexes [0,2], so tapping tag 1 reads data[2].
     */
    private void fetchHotCities() {
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.areaRemoteUrl;
        showLoadingDialog();
         apiClient.post("hotArea.do", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onCompleted() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(ChooseCityActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String string = new String(responseBody.bytes());
                    final JSONObject jsonObject = new JSONObject(string);
                    // Each response replaces the name list rather than adding to it.
                    hotCityNames=new ArrayList<>();
                    final List<Integer> hotCityIndexes = new ArrayList<>();
                    for (int i = 0; i <jsonObject.getJSONArray("data").length() ; i++) {
                        JSONObject object=jsonObject.getJSONArray("data").getJSONObject(i);
                        if (object.has("name")&&!CommonUtils.isEmptyOrNull(object.optString("name"))){
                            hotCityNames.add(object.optString("name"));
                            hotCityIndexes.add(i);
                        }
                    }
                    // With no usable names the whole hot-city section is hidden, and no adapter or
                    // listener is set.
                    if (hotCityNames.size()==0){
                        hotCityLl.setVisibility(View.GONE);
                    }else {
                        hotCityLl.setVisibility(View.VISIBLE);
                        hotCityAdapter =new SmallTagAdapter<String>(ChooseCityActivity.this);
                        flowLayoutCity.setTagCheckedMode(1);
                        flowLayoutCity.setAdapter(hotCityAdapter);
                        hotCityAdapter.setData(hotCityNames);
                        flowLayoutCity.setOnTagSelectListener(new OnTagSelectedListener() {
                            @Override
                            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                                // For each selected position, the code of the data entry shown at
                                // that tag is returned as a string and the screen is finished.
                                if (null != selectedList && selectedList.size() > 0) {
                                    // Every selected position sets the extra again, so if several
                                    // are selected the result carries the code of the last one.
                                    for (int i : selectedList) {
                                        try {
                                            // If this lookup throws, cityCode keeps its earlier
                                            // value, which is null the first time, and that value
                                            // is still returned.
                                            cityCode=jsonObject.getJSONArray("data").getJSONObject(hotCityIndexes.get(i)).optInt("code")+"";
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        resultIntent.putExtra("cityCode",cityCode);
                                        setResult(cityRequestCode,resultIntent);
                                        finish();
                                    }
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Shared by loadLocalCities and fetchAreas. An empty array leaves any earlier adapter in
     * place. A tapped province with an empty "cityVos" does nothing, and one with no "cityVos"
     * throws inside the listener and is only printed.
     */
    private void showProvinces(final JSONArray provincesArray) {
        try {
            if (provincesArray.length() > 0) {
                provinceAdapter = new CityAdapter(ChooseCityActivity.this, provincesArray);
                listView.setAdapter(provinceAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The click position is used directly as an index into provincesArray.
                            JSONObject object = provincesArray.getJSONObject(position);
                            JSONArray cityArray = object.getJSONArray("cityVos");
                            if (cityArray.length() > 0) {
                                resultIntent.setClass(ChooseCityActivity.this, ChooseCityLastPageActivity.class);
                                // The city array travels as a JSON string, so the next page has to
                                // parse it again.
                                resultIntent.putExtra("cityArray",cityArray.toString());
                                resultIntent.putExtra("provinceName",object.optString("name"));
                                startActivityForResult(resultIntent, cityRequestCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("地区");

        // The hot-city request completes asynchronously, while the local province list is filled
        // before initView returns.
        fetchHotCities();
        loadLocalCities();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only the result code is checked, not the request code. A reply with any other result code,
     * such as a cancel, leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==cityRequestCode){
            cityCode= data.getStringExtra("cityCode");
            resultIntent.putExtra("cityCode",cityCode);
            setResult(cityRequestCode,resultIntent);
            finish();
        }
    }
}
