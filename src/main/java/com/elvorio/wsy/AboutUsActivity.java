/*
 * Shows an "about us" screen: it displays the app version, asks the server for a list of entries,
 * and lists their titles. The request is sent at the end of init() with the activity's handler as
 * the callback; the handler parses the reply, appends each entry to arrItems and tells MyAdapter
 * to redraw. arrItems is the one list shared by the handler, the adapter and the click listener,
 * so it must exist before the adapter is set. Tapping a row opens its toUrl in one of two web view
 * screens, chosen by the link's scheme and host.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvorio.wsy.items.UsDetailItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selrivo.ConfigInfo;
import org.selrivo.net.CallUtils;
import org.selrivo.net.NetConfiguration;
import org.selrivo.net.RetrofitUtils;

public class AboutUsActivity extends UIBaseActivity {

    private TextView versionCodeTextView;
    private List<UsDetailItem> arrItems;
    private MyAdapter adapter;
    private ListView listView;
    /**
     * Created while the activity is built, so it is bound to that thread's looper and
     * handleMessage runs there, where views may be touched. Each message carries "type" (which
     * request), "state" (transport result) and "content" (raw response text) in its data bundle.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // UI界面的更新等相关操作
            if(mContext == null) return;
            // Hidden before any branch so the progress view is cleared on every outcome, including
            // the early returns below.
            hideWaitingView();
            int type = msg.getData().getInt("type");
            int state = msg.getData().getInt("state");
            String response = msg.getData().getString("content");
            JSONObject jsContentObj = null;
            // state：1 网络错误，2 内容错误，0 正常
            if(state != NetConfiguration.NET_RESULT_ERROR_SERVER) {
                state = NetConfiguration.NET_RESULT_ERROR_CONTENT;
                try {
                    jsContentObj = new JSONObject(response);
                    if (jsContentObj != null) {
                        state = NetConfiguration.NET_RESULT_OK;
                    } else {
                        state = NetConfiguration.NET_RESULT_ERROR_CONTENT;
                    }
                } catch (Exception ignored) {
                }
            }
            if(state == NetConfiguration.NET_RESULT_ERROR_SERVER){
                Toast.makeText(mContext, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                return;
            } else if(state == NetConfiguration.NET_RESULT_ERROR_CONTENT){
                Toast.makeText(mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
                return;
            }
            // Type 1 is the request id passed to RetrofitUtils.Request in init(); other types are
            // ignored.
            switch (type) {
                case 1:  // 获取关于我们列表
                    try {
                        String result = jsContentObj.getString(GlobalConst._STATUS);
                        // The "result" field must equal "1"; otherwise the server's "msg" text is
                        // shown as the toast.
                        if(result != null && result.equals(GlobalConst.RESULT_OK)) {
                            JSONArray itemsArray = jsContentObj.getJSONArray("aboutUsList");
                            int len = itemsArray.length();
                            for(int i = 0; i < len; i ++){
                                JSONObject item = itemsArray.getJSONObject(i);
                                UsDetailItem detailItem = new UsDetailItem();
                                detailItem.setPropertys(item);
                                // Entries are appended, never cleared, so each successful reply
                                // adds its items after the ones already listed.
                                arrItems.add(detailItem);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            String strMsg = jsContentObj.getString(GlobalConst._MSG);
                            Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mContext, R.string.error_msg_content, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
                default: break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        init();
    }

    private void init() {

        // waitingBox is not declared in this class; it is set here before showWaitingView and
        // hideWaitingView are used.
        waitingBox = findViewById(R.id.section_progress);
        waitingBox.bringToFront();
        waitingBox.setVisibility(View.GONE);

        // Must be created before MyAdapter is attached, because getCount reads its size.
        arrItems = new ArrayList<>();

        findViewById(R.id.btnBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.label_about_us);
        versionCodeTextView = findViewById(R.id.version_code_aboutus_tv);
        // The + "" turns the version name into a String, so a null result shows as the text null.
        versionCodeTextView.setText(Utils.getVersionName(this) + "");

        listView = findViewById(R.id.detail_us_lv);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String linkPath = arrItems.get(position).toUrl;

                // 协议 + 主机，用于判断是否为商城内部链接
                String beginPath = "https://admin.sample-shop.example/weixinpl/mshop/".split("/")[0] + "//";
                beginPath += "https://admin.sample-shop.example/weixinpl/mshop/".split("/")[2];
                Intent it;

                // Links on that same scheme and host open in the tab web page without a home
                // button; every other link opens in the plain web view. Both hide the top-right
                // items.
                if (linkPath.startsWith(beginPath)) {
                    it = new Intent(mContext, WebviewTabPageActivity.class);
                    it.putExtra(GlobalConst.WEB_LOAD_URL, linkPath);
                    it.putExtra(GlobalConst.WEB_IF_NOHOME, true);
                    it.putExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, true);
                } else {
                    it = new Intent(mContext, webviewActivity.class);
                    it.putExtra(GlobalConst.WEB_LOAD_URL, linkPath);
                    it.putExtra(GlobalConst.WEB_IF_HIDE_TOPRIGHT_ALL, true);
                }

                startActivity(it);
            }
        });
        CallUtils.getAboutUs aboutUsApi = RetrofitUtils.createApi(this, CallUtils.getAboutUs.class);
        // Request id 1 here is what selects the case 1 branch in the handler; the reply is
        // delivered to handler.
        RetrofitUtils.Request(mContext, 1, aboutUsApi.getCall(ConfigInfo.platformId), handler);
        showWaitingView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private class ViewHolder {
        TextView name;
    }

    private class MyAdapter extends BaseAdapter {
        LayoutInflater mInflater;

        public MyAdapter() {

            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrItems.size();
        }

        @Override
        public UsDetailItem getItem(int position) {
            return arrItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UsDetailItem item = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated and scaled by AutoUtils only when no recycled view is given;
                // recycled rows reuse the ViewHolder stored in their tag.
                convertView = mInflater.inflate(R.layout.list_item_aboutusdetailes, null);
                holder = new ViewHolder();
                holder.name = convertView.findViewById(R.id.name_aboutusdetail_tv);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A null title is shown as the text null because of the + "".
            holder.name.setText(item.title + "");
            return convertView;
        }
    }

}
