// Stand-in for com.microsoft.clarity.ClarityConfig, written for this app; not the real Clarity SDK.
package com.microsoft.clarity

class ClarityConfig(val projectId: String)
