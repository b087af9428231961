package com.melvalia.xmeet.bean

// Interest and character tags: a code's label and a label's code, as LikeDataExtKt gives them.

fun toInterest(code: Int): String = LikeDataExtKt.toInterest(code)

@JvmName("interestOf")
fun Int.toInterest(): String = LikeDataExtKt.toInterest(this)

fun toInterestCode(label: String): Int = LikeDataExtKt.toInterestCode(label)

fun toCharacter(code: Int): String = LikeDataExtKt.toCharacter(code)

@JvmName("characterOf")
fun Int.toCharacter(): String = LikeDataExtKt.toCharacter(this)

fun toCharacterCode(label: String): Int = LikeDataExtKt.toCharacterCode(label)
