package cn.galnerel.happyhelp.service;

import android.content.Context;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import com.fct.android.util.ToastUtil;

                /**
                 * Handler for requests whose success needs no action.
                 */
                class NetworkErrorCallback extends BaseResponseHandler {
                    final ConnectionService service;

                    NetworkErrorCallback(ConnectionService service, Context context, boolean flag) {
                        super(context, flag);
                        this.service = service;
                    }

                    public void success(String result) {
                    }

                    /**
                     * Shows a request-error toast while the network is available, otherwise a
                     * no-network toast.
                     */
                    public void failure(Throwable error, String msg) {
                        if (NetworkUtil.isNetworkAvailable(ConnectionService.appContext)) {
                            ToastUtil.showRequestError(ConnectionService.appContext);
                        } else {
                            ToastUtil.showNoNetwork(ConnectionService.appContext);
                        }
                    }
                }
