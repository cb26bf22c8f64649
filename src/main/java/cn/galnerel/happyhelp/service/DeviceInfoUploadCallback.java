package cn.galnerel.happyhelp.service;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import com.fct.android.util.Logger;

                /**
                 * Marks the device info as uploaded only when the response status is "1".
                 */
                class DeviceInfoUploadCallback extends BaseResponseHandler {
                    final ConnectionService service;

                    DeviceInfoUploadCallback(ConnectionService service, Context context, boolean flag) {
                        super(context, flag);
                        this.service = service;
                    }

                    public void success(String result) {
                        // An empty body counts as failure and triggers another upload.
                        if (TextUtils.isEmpty(result)) {
                            this.service.uploadDeviceInfo();
                            return;
                        }
                        try {
                            if ("1".equals(JsonUtils.optString(new JSONObject(result), "status"))) {
                                Logger.debug("ConnectionService", "设备信息上传成功");
                                ConnectionService.settings.setDeviceUploaded(true);
                                return;
                            }
                            // Any other status also uploads again, with no retry limit.
                            this.service.uploadDeviceInfo();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    public void failure(Throwable error, String msg) {
                        this.service.uploadDeviceInfo();
                    }
                }
