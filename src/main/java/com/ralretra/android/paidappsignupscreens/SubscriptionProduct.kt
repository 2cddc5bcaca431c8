/*
 * Draws one subscription plan as a card with a checkbox, title, price, description and an info
 * button that opens a popup. SubscriptionCard picks the card style from the selection flag and
 * hands everything to SubscriptionCardContent. SubscriptionCardContent lays out the text and owns
 * the popup's visibility state. Selection is not stored here: both the card click and the checkbox
 * only call onSelected, and the caller decides which card is selected on the next recomposition.
 */
package com.ralretra.android.paidappsignupscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralretra.android.paidappsignupscreens.sampleData.sampleSubscriptions
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.ralretra.android.paidappsignupscreens.data.SubscriptionDisplayInfo
import com.ralretra.android.paidappsignupscreens.ui.theme.MJInfoBlue
import com.ralretra.android.paidappsignupscreens.ui.theme.MJMintyGreen
import com.ralretra.android.paidappsignupscreens.ui.theme.SubscriptionScreensTheme

// Shows the cheapest subscription unselected and the most expensive one selected
private val sampleSubscriptionCards: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // minBy and maxBy throw NoSuchElementException on an empty list, so this preview needs at
        // least one sample subscription.
        val info = sampleSubscriptions.minBy { it.premium }
        // Remembered so the same empty callback instance survives recomposition.
        val onClick: () -> Unit = remember {
            {}
        }
        SubscriptionCard(
            displayInfo = info,
            selected = false,
            largeSized = true,
            onSelected = onClick
        )


        val info2 = sampleSubscriptions.maxBy { it.premium }
        val onClick2: () -> Unit = remember {
            {}
        }
        SubscriptionCard(
            displayInfo = info2,
            selected = true,
            largeSized = true,
            onSelected = onClick2
        )
    }
}

@Composable
fun SubscriptionCard(displayInfo: SubscriptionDisplayInfo,
                     modifier: Modifier =Modifier,
                     selected: Boolean,
                     largeSized: Boolean,
                     onSelected: ()->Unit){


    // A selected card is an ElevatedCard with no onClick, so tapping it does nothing. Only an
    // unselected Card is clickable and calls onSelected. Both get a test tag made of the title
    // followed by "card".
    if(selected)
    {
        ElevatedCard(modifier = modifier.testTag("${displayInfo.title}card")) {

            // The modifier given to the card is passed again to the content, which applies it at
            // each nested level.
            SubscriptionCardContent(displayInfo = displayInfo,
                                                     modifier = modifier,
                                                     selected = true,
                                                    onSelected = onSelected,
                                         isLarge = largeSized)
        }
    }else
    {
        Card(modifier = modifier.testTag("${displayInfo.title}card"),
            onClick = {onSelected()}) {
            SubscriptionCardContent(displayInfo = displayInfo,
                                                     modifier = modifier,
                                                     selected = false,
                                                    onSelected = onSelected,
                                         isLarge = largeSized)
        }
    }

}



@Composable
fun SubscriptionCardContent(displayInfo: SubscriptionDisplayInfo,
                            modifier: Modifier = Modifier,
                            selected: Boolean,
                            onSelected: ()->Unit,
                            isLarge: Boolean)
{

    // Per-card flag for the info popup. The info button sets it and the popup's dismiss callback
    // clears it.
    val showInfo = remember {
        mutableStateOf(false)
    }

    var padding = 16.dp

    // Large layout by default, with 16 dp padding and the larger headline, title and body styles.
    var titleStyle = MaterialTheme.typography.headlineLarge
    var priceStyle = MaterialTheme.typography.titleLarge
    var subStyle = MaterialTheme.typography.bodyMedium

    // Pick text styles for a smaller layout
    if(!isLarge)
    {
        titleStyle = MaterialTheme.typography.headlineMedium
        priceStyle = MaterialTheme.typography.titleMedium
        subStyle = MaterialTheme.typography.bodySmall
        padding = 8.dp
    }
    Row(
        modifier = modifier
    ) {
        // Only a change to checked calls onSelected. Unchecking an already selected card is
        // ignored, so the checkbox can select a plan but never clear the selection.
        Checkbox(checked = selected,
            onCheckedChange = {isChecked -> if(isChecked){onSelected() }},
            modifier = Modifier.align(Alignment.CenterVertically).testTag("${displayInfo.title}checkbox"))
        Column (
            modifier = modifier,
        ){

            Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier){
            // Weights 7 and 3 give the title about 70 percent of the row width and the price 30
            // percent.
            Text(text = displayInfo.title,
                style = titleStyle, modifier = modifier.
                padding(start = padding, top = padding, bottom = padding).weight(7f))
                Text( modifier = modifier.weight(3f).
                padding(start = padding, top = padding, bottom = padding),
                style = priceStyle, text = displayInfo.price,
                color = MJMintyGreen)

            }

            // The popup is composed only while showInfo is true, and it shows the plan's info
            // text.
            if(showInfo.value)
            {
                InfoPopUp(infoData = displayInfo.info, dismissDialog = {showInfo.value = false})
            }


        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier,
        ){
              // Weights 6 and 1 leave the description six sevenths of the row and the info button
              // one seventh.
              Text(text = displayInfo.desc, style = subStyle, modifier = modifier.
                padding(start = padding, top = 0.dp, end = padding, bottom = padding).weight(6f))

            // Tapping sets showInfo to open the popup. The plan title and "info" are passed to the
            // button as its parentScreen and actionName.
            MJIconButton(onClick = { showInfo.value = true },
                modifier = modifier.weight(1f).padding(bottom = 8.dp),
                parentScreen = displayInfo.title,
                actionName = "info"
            ) {
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = "info",
                    modifier = modifier,
                    tint =  MJInfoBlue,
                )
            }
        }

        }


    }
}



@Preview(showBackground = true)
@Composable
fun SubscriptionCardPreview(){
    SubscriptionScreensTheme {
    }
}
