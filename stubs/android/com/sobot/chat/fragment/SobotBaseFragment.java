// Stand-in for Sobot customer-service SDK's SobotBaseFragment (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.fragment;

import androidx.fragment.app.Fragment;

/**
 * 智齿客服页面的 Fragment 基类
 */
public class SobotBaseFragment extends Fragment {
}
