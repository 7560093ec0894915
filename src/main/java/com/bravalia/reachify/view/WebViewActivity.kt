/*
 * Shows the page whose address comes in the "url" extra, in a WebView that fills the screen and
 * runs JavaScript.
 */
package com.bravalia.reachify.view

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        // Links open inside this screen rather than in a browser
        webView.webViewClient = WebViewClient()
        // With no extra, toString on the null value loads the text "null" as the address.
        webView.loadUrl(intent.getStringExtra("url").toString())
    }
}
