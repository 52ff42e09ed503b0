/*
 * Sends one JSON request with the given function id to the host configured as "personal_home_host"
 * and delivers the parsed result to a DataCallback. It copies the caller's params, adds an apollo
 * id and secret pair chosen by whether that host is in beta, and optionally shows a progress bar
 * in the given layout. The target type for parsing is read by reflection from the callback's
 * class, and the request is then queued on the HttpGroup, which calls the listener when it
 * finishes.
 */
package com.weltetia.global.bundles.productdetail.action.network;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.parser.Feature;
import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class HttpRequestHelper {
    public static <T> void sendRequest(HttpGroup httpGroup, DataCallback<T> dataCallback, ViewGroup layout, @NonNull String functionId, Map<String,Object> params){
        final DataCallback<T> callback = dataCallback;
        HttpSetting setting = new HttpSetting();

        setting.setFunctionId(functionId);

        HostConfig hostConfig = HostConfig.getInstance();
        String host = hostConfig.getHost("personal_home_host");
        setting.setHost(host);

        // Params must not be null. Every entry becomes a JSON body parameter, and values go in as
        // they are.
        for(String key : params.keySet()){
            Object value = params.get(key);
            setting.putJsonParam(key, value);
        }
        if(hostConfig.isUseBeta("personal_home_host")){    // 测试环境
            setting.putJsonParam("apolloSecret", "YOUR_BETA_APOLLO_SECRET");
            setting.putJsonParam("apolloId", "YOUR_BETA_APOLLO_ID");
        }

        else{
            // 生产环境
            setting.putJsonParam("apolloSecret", "YOUR_APOLLO_SECRET");
            setting.putJsonParam("apolloId", "YOUR_APOLLO_ID");
        }
        // Without a layout, no progress bar root is set.
        if(layout != null){
            setting.setProgressBarRootLayout(layout);
        }

        // The response type is the type argument of the callback's implemented interface
        Type responseType = null;
        // Only the callback's directly implemented parameterized interfaces count. For an
        // anonymous new DataCallback<Foo>(){}, Foo is found, while a lambda or raw implementation
        // leaves responseType null. If there are several such interfaces, the last one's first
        // argument wins.
        for(Type t: callback.getClass().getGenericInterfaces()){
            if(t instanceof ParameterizedType  ){

                Type[] typeArray = ((ParameterizedType) t).getActualTypeArguments();

                if(typeArray.length > 0){
                    responseType = typeArray[0];
                }
            }
        }

        final Type resultType = responseType;

        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams param) {}

            @Override
            public void onEnd(HttpResponse response) {
                JSONObjectProxy json = response.getJSONObject();

                try{

                    if(callback != null){
                        // The whole response JSON is re-serialized and parsed into resultType. Any
                        // exception, including one from parsing, is reported as onError.
                        Object fb = JDJSON.parseObject(json.toString(), resultType, new Feature[0]);
                        callback.onSuccess((T)fb);
                    }
                }catch (Exception e){
                    callback.onError();
                }

            }

            @Override
            public void onError(HttpError error) {
                // Transport errors reach the callback as the same argument-less onError as parse
                // failures.
                callback.onError();
            }

        });

        // Queuing the request is the last step, so the listener and every parameter are already in
        // place when the group runs it.
        httpGroup.add(setting);
    }
}
