package com.lanrotro.hotscots.components

import androidx.compose.runtime.MutableState

// Reads and writes of a dropdown's open flag and chosen text, as the dropdown pieces call them.

fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

fun getExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value

fun setSelectedText(selectedText: MutableState<String>, value: String) {
    selectedText.value = value
}

fun getSelectedText(selectedText: MutableState<String>): String = selectedText.value

/** A read-only dropdown field ignores typing; its text changes only through the menu. */
val OptionalDropDownValueChange: (String) -> Unit = {}
