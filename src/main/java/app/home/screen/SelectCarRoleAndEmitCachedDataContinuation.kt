package app.home.screen
