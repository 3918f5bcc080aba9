/*
 * Shows group chat users in one of two layouts, chosen for the whole adapter by selectable rather
 * than per row, so every holder carries exactly one non-null binding. Binding fills the row's data
 * and attaches the single onClick callback to either the row or its remove button. It also loads
 * the user's picture when one is set.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.GroupChatAdapterBinding
import databinding.RemoveUsersAdapterBinding
import com.cymetro.dabb.model.MapData

/**
 * Users of a group chat. [selectable] rows (group_chat_adapter) show the selection box and a tap
 * on the row is handed to [onClick]; the others (remove_users_adapter) hand over a tap on their
 * remove button.
 */
class UserSelectAdapter(
    private val users: ArrayList<MapData>,
    private val onClick: (MapData) -> Unit,
    private val selectable: Boolean
) : RecyclerView.Adapter<UserSelectAdapter.UserHolder>() {

    /**
     * The root comes from whichever binding is present; the !! relies on onCreateViewHolder always
     * passing one of the two.
     */
    class UserHolder(val group: GroupChatAdapterBinding?, val remove: RemoveUsersAdapterBinding?) :
        RecyclerView.ViewHolder(group?.root ?: remove!!.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (selectable) UserHolder(GroupChatAdapterBinding.inflate(inflater, parent, false), null)
        else UserHolder(null, RemoveUsersAdapterBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = users[position]
        val image: ImageView
        // The group binding decides the branch; it is non-null exactly when the adapter was built
        // with selectable true.
        if (holder.group != null) {
            holder.group.setData(user)
            holder.group.executePendingBindings()
            holder.group.root.setOnClickListener { onClick(user) }
            image = holder.group.image
        } else {
            holder.remove!!.setData(user)
            holder.remove.executePendingBindings()
            holder.remove.remove.setOnClickListener { onClick(user) }
            image = holder.remove.image
        }
        // Glide is only called when the user has a non-empty image value.
        if (!user.image.isNullOrEmpty()) {
            Glide.with(image).load(user.image).into(image)
        }
    }

    override fun getItemCount() = users.size
}
