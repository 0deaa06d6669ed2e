/*
 * Opens a bottom sheet of network tools for MainActivity. It inflates the tools layout, pre-fills
 * the ping and trace targets from the main IP field, shows local Wi-Fi details, and gives each
 * tool button its own listener holding that tool's views. Only type 0 does anything, and with type
 * 0 the target must be a MainActivity or the cast fails when the click happens.
 */
package com.GalvoTia.ipaddresslocation;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Shared click listener. type 0 means target is a MainActivity and opens the network tools
 * sheet; any other value does nothing.
 */
public final class NetworkToolsClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as KeyEvent.Callback so any Activity can be stored; it is cast to MainActivity only
     * when used.
     */
    public final KeyEvent.Callback target;

    public NetworkToolsClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                BottomSheetDialog bottomSheet = new BottomSheetDialog(activity.mainActivity);
                // Inflated without a parent because the sheet becomes its container through
                // setContentView.
                View view = activity.getLayoutInflater().inflate(R.layout.layout_network_tools, null);
                bottomSheet.setContentView(view);

                TextView deviceInfoText = view.findViewById(R.id.tool_device_info);
                TextInputEditText pingInput = view.findViewById(R.id.et_ping_target);
                Button pingBtn = view.findViewById(R.id.btn_tool_ping);
                TextView pingResult = view.findViewById(R.id.tool_ping_result);
                TextInputEditText traceInput = view.findViewById(R.id.et_trace_target);
                Button traceBtn = view.findViewById(R.id.btn_tool_trace);
                TextView traceResult = view.findViewById(R.id.tool_trace_result);
                Button speedBtn = view.findViewById(R.id.btn_tool_speed);
                TextView speedResult = view.findViewById(R.id.tool_speed_result);

                // Pre-fill IP from ipAddressInput (if not empty)
                String currentIp = activity.ipAddressInput.getText().toString();
                // An empty main field leaves both target fields blank.
                if (!currentIp.isEmpty()) {
                    pingInput.setText(currentIp);
                    traceInput.setText(currentIp);
                }

                // Device info
                StringBuilder deviceInfo = new StringBuilder();
                try {
                    // The Wi-Fi service is taken from the application context.
                    WifiManager wifiMgr = (WifiManager) activity.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    int ipInt = wifiMgr.getConnectionInfo().getIpAddress();
                    String localIp = Formatter.formatIpAddress(ipInt);
                    deviceInfo.append(activity.getString(R.string.tool_local_ip)).append(" ").append(localIp).append("\n");

                    DhcpInfo dhcpInfo = wifiMgr.getDhcpInfo();
                    // The gateway is read from the DHCP information of the current Wi-Fi network.
                    String gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
                    deviceInfo.append(activity.getString(R.string.tool_gateway)).append(" ").append(gateway).append("\n");

                    String mac = wifiMgr.getConnectionInfo().getMacAddress();
                    deviceInfo.append(activity.getString(R.string.tool_mac)).append(" ").append(mac);
                } catch (Exception e) {
                    // Lines appended before the failure are kept, so the view can show, for
                    // example, the local IP followed by the unavailable message.
                    deviceInfo.append(activity.getString(R.string.tool_info_unavailable));
                }
                deviceInfoText.setText(deviceInfo.toString());

                // Button listeners
                pingBtn.setOnClickListener(new PingClickListener(pingResult, activity, pingInput));
                traceBtn.setOnClickListener(new TraceRouteClickListener(traceResult, activity, traceInput));
                speedBtn.setOnClickListener(new SpeedTestClickListener(activity, speedResult));

                // Shown last so every field and listener is set before the user sees the sheet.
                bottomSheet.show();
                break;
            }
        }
    }
}
