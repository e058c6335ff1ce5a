/*
 * Picks the PDF viewer source for a report card by its type: dynamic reports show their details'
 * download URL, while PDF cards build a download URL from the given id. Any other type, including
 * null, throws instead of returning a component.
 */
package com.dratelin.attachmentcomponents

import com.dratelin.data.models.reportcards.ReportCardType
import com.dratelin.data.models.reportcards.reportcardsdetails.ReportCardDetails
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop

@LayoutSpec
object ReportCardLayoutSpec {
    @OnCreateLayout
    @JvmStatic
    fun onCreateLayout(
            componentContext: ComponentContext,
            @Prop type: ReportCardType?,
            @Prop reportCardDetails: ReportCardDetails?,
            @Prop id: String?
    ): Component {
        return when (type) {
            // A null reportCardDetails passes a null URL on to PdfViewerLayout.
            ReportCardType.DYNAMIC_REPORT -> PdfViewerLayout.create(componentContext)
                    .url(reportCardDetails?.downloadUrl)
                    .build()
            // The id is put into the query string as given, so a null id becomes the text "null".
            ReportCardType.PDF -> PdfViewerLayout.create(componentContext).url("https://api.learning-portal.example/v2//ReportCards/student_download_pdf_from_mobile/?rid=$id&access_token=ACCESS_TOKEN_PLACEHOLDER")
                    .build()
            else -> throw  IllegalAccessException("The type should be one of ${ReportCardType::class.java.name} types")
        }
    }
}
