/*
 * Shows the QR-reading title above the starting intent's extras, one per line.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

class ReadQrCodeActivity : PlainScreenActivity(R.string.title_read_qr_code)
