package repository

import androidx.lifecycle.MutableLiveData
import com.cymetro.dabb.model.QueryCountResponse

/** UniversityViewModel's repository: the query count (getQueryCount) and its error text. */
class UniversityRepository {
    val queryCountData = MutableLiveData<QueryCountResponse>()
    /**
     * ResultCallback posts its error text here.
     */
    val universityData = MutableLiveData<String>()
}
