/*
 * Shows chat rooms through data binding, loads each room's participant picture when it has one,
 * and reports taps through onRoomClick with the tapped room.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.ChatAdapterBinding
import com.cymetro.dabb.model.ChatRoomData

/** The Chat tab's rooms (chat_adapter rows); a tapped row is handed to [onRoomClick]. */
class ChatRoomsAdapter(
    private val rooms: ArrayList<ChatRoomData>,
    private val onRoomClick: (ChatRoomData) -> Unit
) : RecyclerView.Adapter<ChatRoomsAdapter.RoomHolder>() {

    class RoomHolder(val binding: ChatAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RoomHolder(ChatAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RoomHolder, position: Int) {
        val room = rooms[position]
        holder.binding.setData(room)
        holder.binding.executePendingBindings()
        /**
         * A null or empty participantImage skips Glide entirely, leaving the image view as it
         * already is.
         */
        if (!room.participantImage.isNullOrEmpty()) {
            Glide.with(holder.binding.image).load(room.participantImage).into(holder.binding.image)
        }
        /**
         * The listener is replaced on each bind, so recycled rows report the room now at their
         * position.
         */
        holder.binding.root.setOnClickListener { onRoomClick(room) }
    }

    override fun getItemCount() = rooms.size
}
