/*
 * Sends one HTTP request per instance and turns the reply into callback calls. connect stores the
 * callback, turns the JSON into text and starts the task: a get sends the whole JSON URL-encoded,
 * a post sends sorted key=value pairs. The third task argument chooses which request runs. Both
 * requests use 3000 ms connect and read timeouts and return a ResponeResult, status 0 with the
 * body or -1 with an I/O error message. onPostExecute then sends a reply whose own "status" is 200
 * to onSuccess. Any other status, a body that is not JSON, or a network error goes to onFailure
 * with a small JSON of its own.
 */
package com.example.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.example.HGRiskControlSystemCenter;
import com.example.callback.HttpCallBack;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A one-shot AsyncTask that runs a GET or POST off the main thread. It reports to a
 * HttpCallBack on the main thread, and each instance can be executed only once.
 */
public class HttpUtils extends AsyncTask<String,Integer,ResponeResult> {

    /**
     * Set by connect before execute and read on the main thread in onPostExecute.
     */
    HttpCallBack httpCallBack;

    Activity activity;

    static String TAG="touristLogin";

    /**
     * Lines are joined without separators, so newlines in the body are dropped. A JSON reply still
     * parses the same.
     */
    ResponeResult  beginGetRequest(String url, String params){

        // The status stays -1 only when an IOException occurs, with the exception message as the
        // result. Any HTTP code with a body yields status 0 with the body.
        ResponeResult result=new ResponeResult(-1);


        HttpURLConnection connection=null;
        try {
            URL realurl=new URL(url);
            connection=(HttpURLConnection) realurl.openConnection();
            int TIMEOUT=3000;
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("GET");
            // getResponseCode sends the request and waits for the status line, so a timeout here
            // lands in the IOException branch.
            int responseCode=connection.getResponseCode();
            InputStream inputStream;
            // For 4xx/5xx responses the body comes from the error stream, so the server's error
            // JSON still reaches onPostExecute. With no body there is no error stream, and
            // getInputStream throws the IOException that makes the result a network error.
            if(responseCode>=400 && connection.getErrorStream()!=null) {
                inputStream = connection.getErrorStream();
            }else{
                inputStream = connection.getInputStream();
            }
            BufferedReader bufferedReader=new BufferedReader(
                    new InputStreamReader(inputStream,"UTF-8"));
            String line,retVal = "";
            while((line = bufferedReader.readLine()) != null){
                retVal = retVal + line;
            }
            inputStream.close();
            bufferedReader.close();
            retVal=new String(retVal.getBytes(),"utf-8");
            result.setStatus(0);
            result.setResult(retVal);
            return result;

        }catch (IOException e){
            result.setResult(e.getLocalizedMessage());
        }finally {
            // Runs on both the success and the error path, so the connection is released either
            // way.
            if(connection!=null)
                connection.disconnect();
        }

        return result;
    }

    /**
     * Works like the GET request but writes a form body, and gives the same status 0 or -1 result.
     */
    ResponeResult  beginPostRequest(String url, String params){


        ResponeResult responeResult=new ResponeResult(-1);

        HttpURLConnection connection=null;
        try {
            URL realurl=new URL(url);
            connection=(HttpURLConnection) realurl.openConnection();
            int TIMEOUT=3000;
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            // The form text is written as the request body, which needs output enabled.
            connection.setDoOutput(true);
            // The body is the form text built by jsonToString, none for a null JSON. The oaid and
            // productId values go as headers.
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("oaid", HGRiskControlSystemCenter.oaid);
            connection.setRequestProperty("productId",HGRiskControlSystemCenter.productId);

            // getOutputStream opens the connection, so the method, output flag and headers must
            // all be set before this line.
            DataOutputStream out=new DataOutputStream(connection.getOutputStream());

            if(params!=null){
                out.write(params.getBytes("utf-8"));
            }

            // Reading the response code finishes the upload and fetches the status. For error
            // statuses the same error-stream rule as in the GET request applies.
            int responseCode=connection.getResponseCode();
            InputStream inputStream;
            if(responseCode>=400 && connection.getErrorStream()!=null) {
                inputStream = connection.getErrorStream();
            }else{
                inputStream = connection.getInputStream();
            }
            BufferedReader bufferedReader=new BufferedReader(
                    new InputStreamReader(inputStream,"UTF-8"));
            String line,retVal = "";
            while((line = bufferedReader.readLine()) != null){
                retVal = retVal + line;
            }

            // The stream is closed before the reader that wraps it, and both closes are skipped if
            // reading throws.
            inputStream.close();
            bufferedReader.close();

            retVal= new String(retVal.getBytes(), "utf-8");


            responeResult.setStatus(0);
            responeResult.setResult(retVal);
            return responeResult;
        }catch (IOException e){
            responeResult.setResult(e.getLocalizedMessage());
        }finally {
            if(connection!=null)
                connection.disconnect();
        }
        return responeResult;
    }

    /**
     * Returns null for null input. Otherwise the whole JSON text is URL-encoded as one value, so
     * {"a":1} becomes %7B%22a%22%3A1%7D. If encoding fails, the raw JSON text is returned.
     */
    String getParame(JSONObject jsonObject){

       if(jsonObject==null){
           return null;
       }

        String param= jsonObject.toString();
        try {
            param= URLEncoder.encode(jsonObject.toString(),"UTF-8");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return param;
    }

    //转换成用&分割的key=value键值对形式
    public static String jsonToString(JSONObject json) {
        if(json==null){
            return null;
        }
        //定义保存转化后的变量
        String jsonString = "";
        // Keys are sorted in String natural order and JSON null values are dropped. Values are
        // URL-encoded, and every pair ends with "&". For example,
        // {"version_name":"1","channel":"a b"} gives "channel=a+b&version_name=1&".
        //取出json中的key,这里理解为json最外层的key
        Iterator<String> keys = json.keys();

        //将json对象的key放入到treeMap中按字母排序
        Map<String, String> treeMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });
        //while循环遍历json
        String key = "";
        while (keys.hasNext()) {
            key = keys.next();

            // isNull is true for JSONObject.NULL values, so those keys never reach the form.
            if (json.isNull(key))
                continue;
            //将json的key、value放进treeMap
            treeMap.put(key, json.optString(key));

        }

        //遍历treeMap，拼接成key=value&形式的字符串
        Set<String> keys1 = treeMap.keySet();
        for (String name : keys1) {

            if (treeMap.isEmpty())
                continue;
            String value = treeMap.get(name);
                    // A value that fails to encode drops only its own pair. The other pairs are
                    // still appended.
                    try {
                        //拼接成key=value&形式
                        jsonString += name + "=" + URLEncoder.encode(value, "UTF-8") + "&";
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d( TAG,"encode出错："+e.toString());
                    }

        }

        // An empty JSON object gives an empty string, and a post then sends an empty body.
        return jsonString;
    }


    /**
     * Each instance can run only once, and execute must be called on the main thread. A type other
     * than get or post, or an empty url, starts nothing, so the callback never fires.
     */
    public void connect(String url, String type, JSONObject jsonObject, Activity activity, HttpCallBack httpCallBack){

        if(type=="get"){
            this.httpCallBack=httpCallBack;
            this.activity=activity;
            String param=getParame(jsonObject);
            if(url==null||url.length()==0){
                Log.w(TAG, "url is null");
            }else{
                if(jsonObject==null){
                    Log.d(TAG, "最终请求的网址：" + url);
                    // For a null JSON the request runs with no parameter text.
                    this.execute(url, null, "get");
                }else{
                    // The type is passed as the third argument because doInBackground picks the
                    // request by it.
                    this.execute(url,param,type);
                }
            }
        }else if(type=="post"){
            this.httpCallBack=httpCallBack;
            this.activity=activity;
            // A null JSON gives null here, and the request then writes no body.
            String param=jsonToString(jsonObject);
            if(url==null||url.length()==0){
                Log.w(TAG, "url is null");
            }else{
                if(jsonObject==null){
                    Log.d(TAG, "最终请求的网址：" + url);
                    this.execute(url, null, "post");
                }else{
                    this.execute(url,param,type);
                }
            }
        }
    }

    /**
     * strings[0] is the url, strings[1] the parameter text or null, and strings[2] the method. Any
     * method other than get is sent as a POST.
     */
    @Override
    protected ResponeResult doInBackground(String... strings) {


        if(strings[2]=="get"){
            return beginGetRequest(strings[0],strings[1]);
        }else if(strings[2]=="post"){
            return beginPostRequest(strings[0],strings[1]);
        }
        return beginPostRequest(strings[0],strings[1]);
    }

    /**
     * Only a status 0 result has a body to parse. The body's own "status" field, not the HTTP
     * code, decides between success and failure.
     */
    @Override
    protected void onPostExecute(ResponeResult responeResult) {
        super.onPostExecute(responeResult);


        if(responeResult.getStatus()==0){
            try {
                JSONObject result=new JSONObject(responeResult.getResult());

                // A missing "status" key makes getInt throw, which leads to the catchMsg branch
                // below.
                if(result.getInt("status")==200){
                    if(httpCallBack==null){
                        Log.e(TAG,"回调方法为空");
                    }else{
                        httpCallBack.onSuccess(result);
                    }

                }else{

                    Log.e(TAG,"请求失败，网络请求结果:"+result.optString("msg"));
                    JSONObject jsonObject=new JSONObject();
                    // The server's "message" field becomes "msg", or an empty string if it is
                    // absent. For example, {"status":401,"message":"x"} is passed on as
                    // {"msg":"x"}.
                    jsonObject.put("msg",""+result.optString("message"));
                    httpCallBack.onFailure(jsonObject);
                }

            }catch (JSONException e){
                // Reached when the body is not JSON, such as an HTML error page. The raw text is
                // passed on under "catchMsg".
                Log.w(TAG, "catch后网络请求结果:" + responeResult.getResult());
                JSONObject obj=new JSONObject();
                try {
                    obj.put("catchMsg", responeResult.getResult());
                    httpCallBack.onFailure(obj);
                }catch (JSONException e1){
                    e1.printStackTrace();
                }

            }
        }else{
            Log.e(TAG,"错误，网络请求结果:"+responeResult.getResult());
            // On a network error the callback gets only a fixed network-error message. The
            // exception text is logged but not passed on.
            JSONObject obj=new JSONObject();
            try {
                obj.put("msg", "网络错误");
            }catch (JSONException e){
                e.printStackTrace();
            }

            httpCallBack.onFailure(obj);
        }


    }
}
