package cn.sharesdk.onekeyshare;

/** Stand-in for ShareSDK's share panel looks; the system share sheet has one look of its own. */
public enum OnekeyShareTheme {
    CLASSIC
}
