package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.bean.RiskControlAppInfo;
import com.example.tourist.callback.TouristLoginCallBack;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends BackendTest {

    @Test
    public void touristLoginCreatesVisitor() {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        sdk.touristLogin(activity, "1", "huawei", "1.0", "oaid-1", new TouristLoginCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                result.set(response);
            }

            @Override
            public void onFail(JSONObject response) {
                result.set(response);
            }
        });
        await(() -> result.get() != null);
        assertEquals(200, result.get().optInt("status"));
        assertEquals(result.get().optJSONObject("data").optString("id"), RiskControlAppInfo.user_id);
        assertNotNull(backend.user(RiskControlAppInfo.user_id));
    }
}
