package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cymetro.dabb.R
import databinding.PlainScreenBinding

/** The main screen's My QR tab, in its plainest form: its title. */
class QrCodeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment adds the returned root to container itself.
        val binding = PlainScreenBinding.inflate(inflater, container)
        binding.title.setText(R.string.title_qr_code)
        return binding.root
    }
}
