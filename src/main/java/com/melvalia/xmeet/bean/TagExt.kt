package com.melvalia.xmeet.bean

// Interest and character tags: a code's label and a label's code, as LikeDataaExtKt gives them.

fun toInterest(code: Int): String = LikeDataaExtKt.toInterest(code)

@JvmName("interestOf")
fun Int.toInterest(): String = LikeDataaExtKt.toInterest(this)

fun toInterestCode(label: String): Int = LikeDataaExtKt.toInterestCode(label)

fun toCharacter(code: Int): String = LikeDataaExtKt.toCharacter(code)

@JvmName("characterOf")
fun Int.toCharacter(): String = LikeDataaExtKt.toCharacter(this)

fun toCharacterCode(label: String): Int = LikeDataaExtKt.toCharacterCode(label)
