package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

class BuyDabbActivity : PlainScreenActivity(R.string.title_buy_dabb)
