// Stand-in for EMI's renderables.
package dev.emi.emi.api.render

interface EmiRenderable
