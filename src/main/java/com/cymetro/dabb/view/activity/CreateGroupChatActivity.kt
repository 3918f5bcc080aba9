package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

class CreateGroupChatActivity : PlainScreenActivity(R.string.title_create_group_chat)
