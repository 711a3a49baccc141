package com.dropbox.mfsdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class BeanMapper {

    // The bean's non-null fields by name.
    public static Map<String, Object> toMap(Object bean) {
        return (JSONObject) JSON.toJSON(bean);
    }
}
