// Stand-in for the Kotlin Android Extensions' synthetic views of layout activity_give_reward (no view cache).
package kotlinx.android.synthetic.main.activity_give_reward

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltalio.titlebar.widget.CommonTitleBar
import com.telvoro.carfriend.R

/**
 * Each of these getters calls findViewById on every access, with the view type inferred from the
 * property's declared type, and nothing is cached, so keep a local when a method uses a view
 * repeatedly. titleBar is also declared in the activity_recharge_price package, so a file that
 * star-imports both packages gets an ambiguous name.
 */
val Activity.titleBar: CommonTitleBar get() = findViewById(R.id.titleBar)
val Activity.iv_user_head: ImageView get() = findViewById(R.id.iv_user_head)
val Activity.tv_nick_name: TextView get() = findViewById(R.id.tv_nick_name)
val Activity.tv_give_reward_num: TextView get() = findViewById(R.id.tv_give_reward_num)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.et_input_reward: EditText get() = findViewById(R.id.et_input_reward)
val Activity.et_leave_message: EditText get() = findViewById(R.id.et_leave_message)
val Activity.ll_reward_success: LinearLayout get() = findViewById(R.id.ll_reward_success)
val Activity.tv_apply_friend: TextView get() = findViewById(R.id.tv_apply_friend)
