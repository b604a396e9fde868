package com.elvorio.wsy;

/**
 * The web page screen for the shop's own pages.
 */
public class WebviewTabPageActivity extends webviewActivity {
}
