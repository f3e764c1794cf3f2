/*
 * Immutable grouping of a header, a footer and a checkbox list.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class FeedTable(val header: Header,
                     val footer: Footer,
                     val checkbox: List<Checkbox>)
