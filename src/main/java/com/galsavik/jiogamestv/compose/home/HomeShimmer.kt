/*
 * Draws a fixed placeholder layout for the home screen: one left-aligned column of rounded bars, a
 * row of dots and a row of cards, pushed 132dp down and 12dp in. Most blocks are Boxes whose
 * modifier comes from shimmerEffect, given a fixed size and a corner shape. Only the six dots use
 * a flat gray background instead. The caller's modifier sets the outer size and position, and the
 * preview passes a bare Modifier.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.compose.common.shimmerEffect

@Composable
fun HomeShimmer(
    modifier: Modifier
) {

    // The heights stack up so that the bottom of the card row sits 529dp below the top of the
    // caller's area: 132dp of padding plus every bar, spacer, dot and card.
    Column(
        modifier = modifier
            .padding(top = 132.dp)
            .padding(start = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two equal 348dp bars, 8dp apart, are followed by a shorter 142dp line.
        Box(
            modifier =
            shimmerEffect(
                modifier = Modifier
                    .size(width = 348.dp, height = 16.dp),
                shape = RoundedCornerShape(16.dp)
            )
        )

        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier =
            shimmerEffect(
                modifier = Modifier
                    .size(width = 348.dp, height = 16.dp),
                shape = RoundedCornerShape(16.dp)
            )
        )

        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier =
            shimmerEffect(
                modifier = Modifier
                    .size(width = 142.dp, height = 8.dp),
                shape = RoundedCornerShape(16.dp)
            )
        )

        Spacer(modifier = Modifier.height(56.dp))
        Box(
            modifier =
            shimmerEffect(
                modifier = Modifier
                    .width(90.dp)
                    .height(16.dp),
                shape = RoundedCornerShape(8.dp)
            )
        )


        Spacer(modifier = Modifier.height(30.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Six 6dp dots with 6dp gaps span 66dp (6×6 + 5×6).
            repeat(6) {

                // A 100dp corner radius on a 6dp box draws a full circle. These dots use a fixed
                // color rather than shimmerEffect.
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .height(6.dp)
                        .background(color = Color(0xFF2B2B2B), shape = RoundedCornerShape(100.dp))
                )
            }
        }


        Spacer(modifier = Modifier.height(130.dp))

        Box(
            modifier =
            shimmerEffect(
                modifier = Modifier
                    .size(142.dp, 8.dp),
                shape = RoundedCornerShape(16.dp)
            )
        )

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Seven 132dp cards with 16dp gaps need 1020dp across (7×132 + 6×16), before the 12dp
            // start padding.
            repeat(7) {
                Box(
                    modifier =
                    shimmerEffect(
                        modifier = Modifier.width(132.dp).height(75.dp),
                        shape = RoundedCornerShape(8.dp)
                    )
                )
            }
        }


    }
}

/**
 * With an empty Modifier, the Column takes its size from its fixed-size children.
 */
@Preview
@Composable
fun HomeShimmerPrev(){
    HomeShimmer(Modifier)
}
