// Stand-in for the page that hosts the designer, second half: a jsdom window with the real jquery as
// the global jQuery, then the linked designer file named as the argument.
const { JSDOM } = require('jsdom');
const dom = new JSDOM('<!DOCTYPE html><body></body>');
global.window = dom.window;
global.document = dom.window.document;
global.jQuery = global.$ = require('jquery');
require(require('path').resolve(process.argv[2]));
