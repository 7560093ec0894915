// Stand-in for com.mukesh.mukeshotpview.MukeshOtpView, written for this app; not the real
// MukeshOtpView library. A plain edit text that takes exactly OTP_LENGTH digits.
package com.mukesh.mukeshotpview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.mukesh.mukeshotpview.completeListener.MukeshOtpCompleteListener

class MukeshOtpView : AppCompatEditText {

    private var completionListener: MukeshOtpCompleteListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(digitsOnly, InputFilter.LengthFilter(OTP_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == OTP_LENGTH) {
                    completionListener?.otpCompleteListener(s.toString())
                }
            }
        })
    }

    /** The listener is told the code each time the last digit is typed. */
    fun setOtpCompletionListener(listener: MukeshOtpCompleteListener?) {
        completionListener = listener
    }

    private companion object {
        const val OTP_LENGTH = 4

        /** Drops every character that is not a digit, also from pasted text. */
        val digitsOnly = InputFilter { source, start, end, _, _, _ ->
            val typed = source.subSequence(start, end)
            if (typed.all { it.isDigit() }) null else typed.filter { it.isDigit() }
        }
    }
}
