// Stand-in for com.mukesh.mukeshotpview.completeListener.MukeshOtpCompleteListener, written for
// this app; not the real MukeshOtpView library.
package com.mukesh.mukeshotpview.completeListener

interface MukeshOtpCompleteListener {
    fun otpCompleteListener(otp: String?)
}
