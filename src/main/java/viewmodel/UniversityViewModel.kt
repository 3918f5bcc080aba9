package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cymetro.dabb.model.QueryCountResponse
import repository.UniversityRepository

/** The user's query count (getQueryCount with ResultCallback) and its error text. */
class UniversityViewModel : ViewModel() {
    /**
     * Public so ResultCallback can be given this repository and post into the two streams below.
     */
    @JvmField
    val repository = UniversityRepository()

    @JvmField
    val queryCountData: Lazy<LiveData<QueryCountResponse>> = lazy { repository.queryCountData }

    @JvmField
    val universityData: Lazy<LiveData<String>> = lazy { repository.universityData }
}
