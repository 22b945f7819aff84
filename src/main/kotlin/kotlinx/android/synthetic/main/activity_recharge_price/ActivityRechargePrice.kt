// Stand-in for the Kotlin Android Extensions' synthetic views of layout activity_recharge_price (no view cache).
package kotlinx.android.synthetic.main.activity_recharge_price

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltalio.titlebar.widget.CommonTitleBar
import com.telvoro.carfriend.R

val Activity.titleBar: CommonTitleBar get() = findViewById(R.id.titleBar)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.customAmount: EditText get() = findViewById(R.id.customAmount)
val Activity.go_payment: TextView get() = findViewById(R.id.go_payment)
