// Stand-in for RongCloud push's PushNotificationMessage (not served by any reachable registry): only the members this app calls.
package io.rong.push.notification;

/**
 * 一条推送通知；应用不读它的内容。
 */
public class PushNotificationMessage {
}
