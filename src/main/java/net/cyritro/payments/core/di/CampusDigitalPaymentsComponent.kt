package net.cyritro.payments.core.di

import android.content.Context
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import net.cyritro.payments.core.data.PaymentsApi
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment
import retrofit2.Retrofit

/**
 * Injects the payments fragments (their @Inject fields and view models) from the application
 * context.
 */
@Component(modules = [PaymentsModule::class])
interface CampusDigitalPaymentsComponent {

    fun inject(fragment: FirstFragment)

    fun inject(fragment: PaymentsFragment)

    fun inject(fragment: WebViewPaymentFragment)

    fun inject(fragment: PaymentResultFragment)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context): CampusDigitalPaymentsComponent
    }
}

/**
 * Belongs to the payments component above, not to a Hilt component.
 */
@DisableInstallInCheck
@Module
object PaymentsModule {

    /**
     * The gateway client that the other parts use.
     */
    @Provides
    fun provideRetrofit(context: Context): Retrofit =
        CampusDigitialRetrofitClient.getRetrofit(null, context)

    @Provides
    fun providePaymentsApi(retrofit: Retrofit): PaymentsApi = retrofit.create(PaymentsApi::class.java)
}
