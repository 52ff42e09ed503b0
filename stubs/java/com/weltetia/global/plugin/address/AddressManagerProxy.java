// Stand-in for the host address plugin: keeps the app's delivery address and shows an area picker offering the areas
// the API server knows (functionId "areaList", reply {"areas":[{provinceId, provinceName, cityId, cityName, countyId,
// countyName, townId, townName}]}). Picking reports SelectProvince, SelectCity, SelectArea, then SwitchCompleted;
// closing the picker, or a failed area request, reports Cancel.
package com.weltetia.global.plugin.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.config.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AddressManagerProxy {

    public static final AddressManagerProxy INSTANCE = new AddressManagerProxy();

    private AddressManagerProxy() {
    }

    /** The app's delivery address (the host's AddressUtil store), or null before one is set. */
    public AddressGlobal getGlobalAddress() {
        return AddressUtil.getAddressGlobal();
    }

    public void showGlobalAddressSwitchDialog(final Activity activity, final AddressSwitchParam param,
                                              final AddressSwitchEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray loaded = null;
                try {
                    loaded = loadAreas();
                } catch (Exception e) {
                    Log.w("AddressManagerProxy", "areaList failed: " + e);
                }
                final JSONArray areas = loaded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (areas == null || areas.isEmpty()) {
                            listener.onEvent(new AddressSwitchEvent.Cancel());
                        } else if (!activity.isFinishing()) {
                            showPicker(activity, param, areas, listener);
                        }
                    }
                });
            }
        }, "address-areas").start();
    }

    private static JSONArray loadAreas() throws Exception {
        URL url = new URL("http://" + Configuration.getWareHost() + "/client.action?functionId=areaList");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write("{}".getBytes(StandardCharsets.UTF_8));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return JSON.parseObject(body.toString("UTF-8")).getJSONArray("areas");
        } finally {
            conn.disconnect();
        }
    }

    private void showPicker(Activity activity, final AddressSwitchParam param, final JSONArray areas,
                            final AddressSwitchEventListener listener) {
        String[] items = new String[areas.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = where(areas.getJSONObject(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择地址")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject area = areas.getJSONObject(which);
                        listener.onEvent(new AddressSwitchEvent.SelectProvince(area.getString("provinceName")));
                        listener.onEvent(new AddressSwitchEvent.SelectCity(area.getString("cityName")));
                        listener.onEvent(new AddressSwitchEvent.SelectArea(area.getString("countyName")));
                        AddressGlobal address = toAddress(area);
                        if (param.saveAsGlobal) {
                            AddressUtil.updateAddressGlobal(address);
                        }
                        listener.onEvent(new AddressSwitchEvent.SwitchCompleted(address));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onEvent(new AddressSwitchEvent.Cancel());
                    }
                })
                .show();
    }

    private static String where(JSONObject area) {
        StringBuilder text = new StringBuilder(area.getString("provinceName"));
        for (String key : new String[]{"cityName", "countyName", "townName"}) {
            String name = area.getString(key);
            if (name != null && !name.isEmpty()) {
                text.append(' ').append(name);
            }
        }
        return text.toString();
    }

    private static AddressGlobal toAddress(JSONObject area) {
        AddressGlobal address = new AddressGlobal();
        address.setIdProvince(area.getIntValue("provinceId"));
        address.setIdCity(area.getIntValue("cityId"));
        address.setIdArea(area.getIntValue("countyId"));
        address.setIdTown(area.getIntValue("townId"));
        address.setProvinceName(area.getString("provinceName"));
        address.setCityName(area.getString("cityName"));
        address.setAreaName(area.getString("countyName"));
        address.setTownName(area.getString("townName"));
        address.setWhere(where(area));
        address.setIsUserAddress(false);
        return address;
    }
}
