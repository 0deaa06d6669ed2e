/*
 * Opens the network tools bottom sheet from the main screen and checks each tool through the text
 * views it fills: device info, ping, trace route and the speed test. The tap helper checks that a
 * tool's output shows its busy string the moment its button is pressed, and idleUntil then waits
 * for the finished text. Device info is driven by setting the Wi-Fi manager's connection and DHCP
 * data on its shadow. The ping and trace targets are prefilled from the main screen's query field.
 */
package com.GalvoTia.ipaddresslocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import java.net.InetAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

public class NetworkToolsTest extends AppTest {

    /** Opens the tools sheet from the main screen's button, as a user does. */
    private static Dialog openTools(MainActivity activity) {
        activity.findViewById(R.id.fab_tools).performClick();
        // The sheet is taken as the latest dialog, so it must show at once on the click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    /** Types the target (if any) and taps the tool's button: its output shows the busy text at once. */
    private static void tap(Dialog sheet, int input, String target, int button, int output, int busy) {
        // A null target leaves the input alone, which lets the speed test pass 0 as an input id
        // that is never read.
        if (target != null) ((TextView) sheet.findViewById(input)).setText(target);
        sheet.findViewById(button).performClick();
        // Checked straight after the click, before any idle, so the busy text has to be set at
        // once.
        assertEquals(sheet.getContext().getString(busy), text(sheet, output));
    }

    @Test
    public void sheetShowsDeviceInfoAndPrefillsTargets() throws Exception {
        MainActivity activity = startMain();
        // the startup lookup fills the query field when it ends; the user types after that
        idleUntil(() -> activity.progressView.getVisibility() == View.GONE);
        activity.ipAddressInput.setText("203.0.113.9");
        // no DHCP info: the lines so far stay and the unavailable text follows
        assertTrue(text(openTools(activity), R.id.tool_device_info).endsWith(activity.getString(R.string.tool_info_unavailable)));

        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        // The values are set after the first opening, so the second sheet only shows them if
        // device info is read again each time the sheet opens.
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1 in the little-endian form Android uses
        shadowOf(wifi).setDhcpInfo(dhcp);
        Dialog sheet = openTools(activity);
        // Device info lines are joined by newlines in the order local IP, gateway, MAC.
        assertEquals("Local IP: 192.168.1.23\nGateway: 192.168.1.1\nMAC: 02:11:22:33:44:55", text(sheet, R.id.tool_device_info));
        assertEquals("203.0.113.9", text(sheet, R.id.et_ping_target));
        assertEquals("203.0.113.9", text(sheet, R.id.et_trace_target));
    }

    @Test
    public void pingOfLoopbackShowsReplies() {
        Dialog sheet = openTools(startMain());
        tap(sheet, R.id.et_ping_target, "localhost", R.id.btn_tool_ping, R.id.tool_ping_result, R.string.tool_pinging);
        // Waits for the summary that ping prints last; the check below then asks for four packets
        // sent and four received.
        idleUntil(() -> text(sheet, R.id.tool_ping_result).contains("ping statistics"));
        String out = text(sheet, R.id.tool_ping_result);
        assertTrue(out, out.contains("bytes from"));
        assertTrue(out, out.contains("4 packets transmitted, 4 received"));
    }

    @Test
    public void traceRouteShowsItsHops() {
        Dialog sheet = openTools(startMain());
        tap(sheet, R.id.et_trace_target, "localhost", R.id.btn_tool_trace, R.id.tool_trace_result, R.string.tool_tracing);
        // a post for each hop, then the whole text with the root note
        idleUntil(() -> text(sheet, R.id.tool_trace_result).startsWith("Target: localhost\n1  * * *  Hop 1\n"));
        // The eighth hop is the last one, and the root-required note follows it directly.
        String end = "\n8  * * *  Hop 8\n" + sheet.getContext().getString(R.string.tool_root_required);
        idleUntil(() -> text(sheet, R.id.tool_trace_result).endsWith(end));
    }

    @Test
    public void speedTestShowsARateFromTheOwnServer() {
        int before = server.posted("/speedtest/1000000").size();
        Dialog sheet = openTools(startMain());
        tap(sheet, 0, null, R.id.btn_tool_speed, R.id.tool_speed_result, R.string.tool_speed_test_starting);
        // Rate and time vary from run to run, so only their two-decimal form is fixed; 976 KB
        // matches 1000000 bytes / 1024 = 976.56 with the fraction dropped.
        String rate = "Download speed: \\d+\\.\\d\\d Mbps \\(976 KB in \\d+\\.\\d\\d s\\)";
        idleUntil(() -> text(sheet, R.id.tool_speed_result).matches(rate));
        // Exactly one new request reached the speedtest path for this run.
        assertEquals(before + 1, server.posted("/speedtest/1000000").size());
    }
}
