package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/**
 * Stand-in for the NIM UI kit's chat message list adapter, which hands itself to each message
 * view holder. The kit's chat screen isn't rebuilt here, so it holds nothing.
 */
public class BaseMultiItemFetchLoadAdapter {
}
