/*
 * Lists the cities passed in as a JSON string and returns the code of the tapped one to the
 * caller. initData runs before initView because the adapter and the click handler both read the
 * parsed cityArray.
 */
package com.valdetix.zmd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valdetix.zmd.adapter.CityChooseAdapter;
import com.valdetix.zmd.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择地区 - 市级: the cities of the province chosen in ChooseCityActivity ("cityArray",
 * "provinceName"). A tapped city goes back as "cityCode" with result code 400, which
 * ChooseCityActivity passes on to its own caller.
 */
public class ChooseCityLastPageActivity extends BaseActivity {

    private JSONArray cityArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city_last_page);
        initData();
        initView();
    }

    @Override
    public void initData() {
        try {
            cityArray = new JSONArray(getIntent().getStringExtra("cityArray"));
        } catch (JSONException e) {
            // A malformed string falls back to an empty array, so the list shows nothing instead
            // of crashing.
            cityArray = new JSONArray();
        }
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getIntent().getStringExtra("provinceName"));
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new CityChooseAdapter(this, cityArray));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The row position indexes cityArray directly; optInt gives 0 when code is absent, and
            // the int is turned into text, e.g. 3301 becomes "3301".
            intent.putExtra("cityCode", cityArray.optJSONObject(position).optInt("code") + "");
            setResult(400, intent);
            finish();
        });
    }

    @Override
    public void onClick(View view) {

    }
}
